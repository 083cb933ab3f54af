// Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart 2.x: the label
// style of an axis (used by the LineChart stand-in) and its grid switch (accepted, no grid drawn).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setGridColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
