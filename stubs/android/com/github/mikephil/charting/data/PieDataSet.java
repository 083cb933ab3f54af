// Stand-in for com.github.mikephil.charting.data.PieDataSet of MPAndroidChart 2.x: the slices'
// values and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }
}
