// Stand-in for com.github.mikephil.charting.charts.LineChart of MPAndroidChart 2.x: draws each
// line of its data as a polyline with a circle and the value at every point, scaled to the left
// axis's maximum, and the x labels below; without data it writes the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataTextDescription;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /**
     * Ignored, as are the grid-background and touch setters below: this stub draws no border, grid
     * or axis line and takes no touch, whereas the library's LineChart does.
     */
    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored here: the library limits how much of the x range shows at once, while this stub
     * always spreads every x label across the full width.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
    }

    /**
     * The library animates the lines in over this duration; this stub only redraws at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        List<String> xVals = data == null ? null : data.getXVals();
        if (xVals == null || xVals.isEmpty()) {
            if (noDataTextDescription != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float max = axisLeft.getAxisMaxValue();
        if (Float.isNaN(max)) {
            max = 0;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getYVals()) {
                    max = Math.max(max, entry.getVal());
                }
            }
        }
        if (max <= 0) {
            max = 1;
        }
        float left = dp(16);
        float top = dp(16);
        float bottom = getHeight() - dp(xAxis.getTextSize()) * 2;
        float step = (getWidth() - 2 * left) / xVals.size();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(String.valueOf(xVals.get(i)), left + (i + 0.5f) * step, getHeight() - dp(xAxis.getTextSize()) / 2, paint);
        }

        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = left + (entry.getXIndex() + 0.5f) * step;
                float y = bottom - (bottom - top) * entry.getVal() / max;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(set.getValueTextSize()));
            for (Entry entry : entries) {
                float x = left + (entry.getXIndex() + 0.5f) * step;
                float y = bottom - (bottom - top) * entry.getVal() / max;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(String.format(Locale.ROOT, "%.1f", entry.getVal()), x, y - dp(set.getCircleSize()) - dp(2), paint);
            }
        }
    }
}
