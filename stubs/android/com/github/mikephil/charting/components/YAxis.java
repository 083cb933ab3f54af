// Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart 2.x: the
// LineChart stand-in scales its values to the left axis's maximum when one is set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMaxValue = Float.NaN;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
