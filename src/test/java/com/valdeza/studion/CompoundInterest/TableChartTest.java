/*
 * Opens TableChart with the extras MainActivity sends for a fixed input and checks what each tab
 * shows. The table has one row per year, holding the year number and the grouped balance. The pie
 * has two slices, interest against money paid in. It also checks that the tab strip and the pager
 * follow each other, that no native ad appears and that the toolbar's up arrow finishes the
 * screen.
 */
package com.valdeza.studion.CompoundInterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableChartTest {
    private TableChart tableChart;

    /** Opens TableChart with the intent that MainActivity's chart button sends for 1000, 100 a month, 5%, 2 years. */
    @Before
    public void open() {
        // Going through MainActivity's own chart button, rather than building the intent by hand,
        // keeps the extras in step with what the app really sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id._startMoney)).setText("1000");
        ((EditText) main.findViewById(R.id._monthlyMoney)).setText("100");
        ((EditText) main.findViewById(R.id._percent)).setText("5");
        ((EditText) main.findViewById(R.id._years)).setText("2");
        main.findViewById(R.id._chartView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        tableChart = Robolectric.buildActivity(TableChart.class, intent).setup().get();
        // Idling the main looper runs anything TableChart posted while starting, so the tests read
        // settled views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String cell(TableRow row, int column) {
        return ((TextView) row.getChildAt(column)).getText().toString();
    }

    @Test
    public void tableTabListsTheBalanceOfEachYear() {
        assertEquals("Year", ((TextView) tableChart.findViewById(R.id._monthYear)).getText().toString());
        TableLayout table = tableChart.findViewById(R.id._table);
        assertEquals(2, table.getChildCount());
        TableRow first = (TableRow) table.getChildAt(0);
        TableRow second = (TableRow) table.getChildAt(1);
        assertEquals("1", cell(first, 0));
        // Balances are grouped with the fraction dropped: 2250 and 3562.5 show as 2,250 and 3,562.
        assertEquals("2,250", cell(first, 1));
        assertEquals("2", cell(second, 0));
        assertEquals("3,562", cell(second, 1));
        // Only the first row gets the fill colour; the second row has no background at all.
        assertEquals(tableChart.getResources().getColor(R.color.myFill), ((ColorDrawable) first.getBackground()).getColor());
        assertNull(second.getBackground());
    }

    @Test
    public void pieTabSplitsInterestAndInvestment() {
        PieChart chart = tableChart.findViewById(R.id._chart);
        List<PieEntry> slices = chart.getData().getDataSet().getEntries();
        assertEquals(2, slices.size());
        // Interest is the final balance minus the money paid in, 3562.5 − 3400 = 162.5, and it
        // comes first; the invested 3400 is the second slice.
        assertEquals(162.5f, slices.get(0).getValue(), 1e-3);
        assertEquals(tableChart.getString(R.string.CompoundedInterest), slices.get(0).getLabel());
        assertEquals(3400f, slices.get(1).getValue(), 1e-3);
        assertEquals(tableChart.getString(R.string.Investment), slices.get(1).getLabel());
    }

    @Test
    public void tabsAndPagerMoveTogetherAndBackArrowCloses() {
        TabLayout tabs = tableChart.findViewById(R.id.tabs);
        ViewPager pager = tableChart.findViewById(R.id.container);
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the link works
        // both ways.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        assertEquals(0, tabs.getSelectedTabPosition());
        // No native ad is ever handed over, so this template stays GONE too.
        assertEquals(View.GONE, tableChart.findViewById(R.id.tc_native_ad_template).getVisibility());

        Toolbar toolbar = tableChart.findViewById(R.id._toolbarChartTable);
        // The navigation button has no id of its own, so it is found as the toolbar's ImageButton
        // child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(tableChart.isFinishing());
    }
}
