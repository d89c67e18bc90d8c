/*
 * Builds a two-slice pie chart that compares earned interest with the invested principal.
 * onCreateView inflates the layout and paints the containers. It then takes the slice and text
 * colors from ThemeManager's shared theme and dark-mode flag, loads the label strings and calls
 * populateChart. populateChart reads the amounts from the host activity's intent and hands them to
 * the chart. The label and color fields must be set before populateChart runs, because it only
 * reads them.
 */
package com.valdeza.studion.CompoundInterest;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class PieChartFragment extends Fragment {

    /**
     * Captured once, when the fragment instance is constructed, so a later replacement of
     * ThemeManager.themeColors is not seen by this instance.
     */
    ThemeColors colors = ThemeManager.themeColors;
    PieChart chart;
    int holeColor;
    int primarySliceColor;
    int secondarySliceColor;
    int textColor;
    String compoundedInterestLabel;
    String investmentLabel;
    String centerText;

    private void populateChart(){
        // CHARTDATA must hold at least two values: index 0 is the total final amount and index 1
        // is the amount invested.
        double[] chartData = getActivity().getIntent().getDoubleArrayExtra("CHARTDATA");
        float totalAmount = (float) chartData[0];
        float investedAmount = (float) chartData[1];

        // The interest slice is the difference, e.g. a total of 1500 and an investment of 1000
        // give slices of 500 and 1000.
        float[] data = new float[]{totalAmount - investedAmount, investedAmount};
        String[] labels = new String[]{compoundedInterestLabel, investmentLabel};

        ArrayList<PieEntry> dataEntries = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            dataEntries.add(new PieEntry(data[i], labels[i]));
        }
        
        PieDataSet dataSet = new PieDataSet(dataEntries,"");
        dataSet.setValueTextSize(20f);
        dataSet.setSliceSpace(2f);
        // Colors apply in entry order, so the interest slice gets primarySliceColor and the
        // investment slice gets secondarySliceColor.
        dataSet.setColors(primarySliceColor,secondarySliceColor);
        
        dataSet.setValueTextSize(25f);
        dataSet.setValueTextColor(textColor);
        
        PieData pieData = new PieData(dataSet);
        
        chart.getDescription().setEnabled(false);

        chart.setCenterTextColor(textColor);
        // Slice labels are hidden, so the legend configured below is the only place the two labels
        // appear.
        chart.setDrawEntryLabels(false);
        chart.setEntryLabelColor(textColor);
        chart.setEntryLabelTextSize(30f);
        chart.setCenterTextSize(14f);

        Legend legend = chart.getLegend();
        legend.setYOffset(10f);
        legend.setTextSize(22f);
        legend.setFormSize(22f);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setTypeface(Typeface.SERIF);
        legend.setTextColor(textColor);

        // The center text is still stored below, but it is not drawn while this is false.
        chart.setDrawCenterText(false);
        chart.setCenterText(centerText);
        chart.setHoleColor(holeColor);
        chart.setTransparentCircleColor(holeColor);
        chart.setData(pieData);
        chart.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspo_chart_layout, container, false);

        chart = view.findViewById(R.id._chart);
        ConstraintLayout mainLayout = view.findViewById(R.id._mainLayoutChart);
        CardView cardView = view.findViewById(R.id._chartCardView);

        mainLayout.setBackgroundColor(colors.backgroundColor);
        cardView.setBackgroundColor(colors.primaryColor);

        holeColor = colors.primaryColor;
        primarySliceColor = colors.fillColor;
        // In dark mode the investment slice takes the page background color; otherwise it uses a
        // dedicated color resource.
        if (ThemeManager.darkModeEnabled) {
            textColor = colors.textColor;
            secondarySliceColor = colors.backgroundColor;
        }
        else{
            textColor = colors.textColor;
            secondarySliceColor = getResources().getColor(R.color.my2ndFill);
        }

        compoundedInterestLabel = getResources().getString(R.string.CompoundedInterest);
        investmentLabel = getResources().getString(R.string.Investment);
        centerText = getResources().getString(R.string.InvestmentAndReturn);

        populateChart();

        return view;
    }
}
