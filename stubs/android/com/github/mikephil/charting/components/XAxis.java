// Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart 2.x: the LineChart
// stand-in writes the x labels below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
