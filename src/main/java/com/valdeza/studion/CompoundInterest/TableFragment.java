/*
 * Fills a table with one row per compounding period, showing the period number and the formatted
 * balance for that period. onCreateView looks up the views, loads the Year and Month header
 * strings, paints the containers with ThemeManager's shared colors, then calls populateTable.
 * populateTable reads all row data from the host activity's intent extras and builds every row in
 * code.
 */
package com.valdeza.studion.CompoundInterest;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TableFragment extends Fragment {
    TextView investmentView;
    TableLayout tableLayout;
    TableRow currentRow;
    TextView monthYearView;
    String yearLabel;
    String monthLabel;

    ThemeColors colors = ThemeManager.themeColors;

    private void populateTable(){
        Bundle bundle = getActivity().getIntent().getExtras();
        // Selects the header word shown above the period column: the year label when true,
        // otherwise the month label.
        boolean isYear = bundle.getBoolean("ISYEARORMONTH");
        // Row count; it must not exceed the length of TABLEDATA, or tableData.get throws for the
        // missing index.
        int length = bundle.getInt("TIMESCOMPOUNDED");

        ArrayList<Double> tableData = new ArrayList<>();
        double[] rowData = bundle.getDoubleArray("TABLEDATA");
        for (int i = 0; i < rowData.length; i++) {
            tableData.add(rowData[i]);
        }

        monthYearView.setText(isYear? yearLabel:monthLabel);

        for (int i = 0; i < length; i++) {
            // Groups thousands and shows no decimals, e.g. 12345.67 becomes 12,346.
            DecimalFormat df = new DecimalFormat("#,###");

            TextView numbersTextView = new TextView(getActivity());
            // Period numbers start at 1 while the data index starts at 0.
            numbersTextView.setText(Integer.toString(i+1));
            numbersTextView.setTextSize(16);

            TextView dataTextView = new TextView(getActivity());
            dataTextView.setText(df.format(tableData.get(i)));
            dataTextView.setTextSize(20);

            currentRow = new TableRow(getActivity());

            // Even indices, which are displayed periods 1, 3 and 5, are shaded to stripe the
            // table.
            if (i % 2 == 0){
                currentRow.setBackgroundColor(colors.fillColor);
            }

            tableLayout.addView(currentRow);
            tableLayout.setPadding(0,15,0,25);
            currentRow.addView(numbersTextView);
            currentRow.addView(dataTextView);
            currentRow.setGravity(4);
            currentRow.setPadding(0,2,0,2);

            numbersTextView.setTextColor(colors.textColor);
            dataTextView.setTextColor(colors.textColor);

            // Giving both cells a weight of 1 splits each row's width evenly between the two
            // columns.
            numbersTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));
            dataTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

            numbersTextView.setGravity(4);
            dataTextView.setGravity(4);

            numbersTextView.setGravity(Gravity.CENTER);
            dataTextView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspo_table_layout, container, false);

        tableLayout = view.findViewById(R.id._table);
        monthYearView = view.findViewById(R.id._monthYear);
        investmentView = view.findViewById(R.id._investment);

        yearLabel = view.getResources().getString(R.string.Year);
        monthLabel = view.getResources().getString(R.string.Month);

        ConstraintLayout mainLayout = view.findViewById(R.id._mainLayoutTable);
        CardView cardView = view.findViewById(R.id._tableCardView);

        mainLayout.setBackgroundColor(colors.backgroundColor);
        cardView.setBackgroundColor(colors.primaryColor);

        populateTable();

        return view;
    }
}
