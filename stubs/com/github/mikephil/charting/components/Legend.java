// Stand-in for MPAndroidChart's Legend: PieChart draws it as a column at its left, one line per
// slice (a square in the slice's colour, then its label), centred vertically. Its offset,
// orientation and alignment are accepted and not used.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private float textSize = 10f;
    private float formSize = 8f;
    private int textColor = 0xFF000000;
    private Typeface typeface = Typeface.DEFAULT;

    public void setYOffset(float offset) {}

    public void setOrientation(LegendOrientation orientation) {}

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {}

    // In dp.
    public void setTextSize(float size) {
        // Kept in dp with no bounds, whereas MPAndroidChart clamps it to 6–24 dp and its
        // getTextSize returns pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    // In dp.
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
