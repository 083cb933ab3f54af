// Stand-in for com.github.mikephil.charting.charts.PieChart of MPAndroidChart 2.x: draws its data
// as slices round the hole (a full pie when the hole is off) from the rotation angle on, each
// with its value or percentage, and the centre text in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeRadius = 50f;
    private boolean drawHoleEnabled = true;
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private String centerText;
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored: this stub never fills the hole, so the view's background shows through it whatever
     * is passed.
     */
    public void setHoleColorTransparent(boolean transparent) {
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /**
     * Ignored: the library draws a translucent ring of this radius round the hole; this stub draws
     * none.
     */
    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Ignored: the library lets the user turn the pie by touch when enabled; this stub takes no
     * touch.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /**
     * The library animates the slices in over these durations; this stub only redraws at once.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieData data = getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        List<Entry> entries = set == null ? null : set.getYVals();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(8);
        if (entries != null && !entries.isEmpty() && radius > 0) {
            float sum = 0;
            for (Entry entry : entries) {
                sum += entry.getVal();
            }
            float inner = drawHoleEnabled ? radius * holeRadius / 100f : 0;
            float middle = (radius + inner) / 2;
            RectF ring = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
            float angle = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float value = entries.get(i).getVal();
                float sweep = sum == 0 ? 0 : value / sum * 360f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius - inner);
                paint.setColor(set.getColor(i));
                canvas.drawArc(ring, angle, sweep, false, paint);

                double mid = Math.toRadians(angle + sweep / 2);
                String text = usePercentValues
                        ? String.format(Locale.ROOT, "%.1f %%", sum == 0 ? 0 : value / sum * 100)
                        : String.format(Locale.ROOT, "%.1f", value);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, cx + (float) Math.cos(mid) * middle, cy + (float) Math.sin(mid) * middle, paint);
                angle += sweep;
            }
        }
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(12));
            canvas.drawText(centerText, cx, cy + dp(4), paint);
        }
    }
}
