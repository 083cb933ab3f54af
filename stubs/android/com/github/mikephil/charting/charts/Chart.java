// Stand-in for com.github.mikephil.charting.charts.Chart of MPAndroidChart 2.x (its renderer is
// not rebuilt): a view that keeps the data it is given and its legend; subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    private final Legend legend = new Legend();
    private T data;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    /** Text sizes are given in dp, as the library takes them. */
    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
