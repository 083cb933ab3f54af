// Stand-in for com.github.mikephil.charting.data.LineDataSet of MPAndroidChart 2.x: one line's
// entries and the look of its line and circles.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet {
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int circleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Ignored, with the switch below: this stub draws no highlight, unlike the library, which
     * marks a touched value.
     */
    public void setHighLightColor(int color) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
