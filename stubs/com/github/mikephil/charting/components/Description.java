// Stand-in for MPAndroidChart's Description: this chart draws no description, so the setting is ignored.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {}
}
