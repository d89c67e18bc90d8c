// Stand-in for MPAndroidChart's PieDataSet: the slices and their colours; value text and slice
// spacing are not drawn, so those settings are ignored.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    /**
     * Slices default to grey here, whereas MPAndroidChart data sets start with a single light
     * blue.
     */
    private int[] colors = {Color.GRAY};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {}

    public void setValueTextColor(int color) {}

    public void setSliceSpace(float space) {}
}
