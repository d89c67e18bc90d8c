/*
 * Holds five final colour ints for one theme, but the constructor takes only four and copies its
 * background argument into two fields, so no theme can give the surface a colour of its own.
 */
package com.valdeza.studion.CompoundInterest;

/**
 * The colours of one theme. The surface takes the background's colour.
 */
public class ThemeColors {
    final int primaryColor;
    final int fillColor;
    final int textColor;
    final int surfaceColor;
    final int backgroundColor;

    ThemeColors(int primaryColor, int fillColor, int textColor, int backgroundColor) {
        this.primaryColor = primaryColor;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.surfaceColor = backgroundColor;
        this.backgroundColor = backgroundColor;
    }
}
