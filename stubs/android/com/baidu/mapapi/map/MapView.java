// Stand-in for com.baidu.mapapi.map.MapView of the Baidu map SDK (its tile renderer is not
// rebuilt): a plain view that owns a BaiduMap and draws what that map keeps, each marker as a
// circle and the info window's view above its point, placed around the map status's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerPaint.setColor(Color.RED);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The position is ignored in this stub; the SDK moves its logo to it.
     */
    public void setLogoPosition(LogoPosition position) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * Empty in this stub, while the SDK's MapView resumes its map rendering here; onPause and
     * onDestroy likewise do nothing in this stub, unlike the SDK, which pauses and frees its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Called by the map when its status, overlays or info window change. */
    void mapChanged() {
        InfoWindow infoWindow = map.getInfoWindow();
        View view = infoWindow == null ? null : infoWindow.getView();
        if (view != infoView) {
            if (infoView != null) {
                removeView(infoView);
            }
            infoView = view;
            if (view != null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        invalidate();
    }

    /** Screen point of a position: 256 * 2^zoom pixels round the globe, the centre in the middle. */
    private PointF toScreen(LatLng position) {
        MapStatus status = map.getMapStatus();
        if (status.target == null || position == null) {
            return null;
        }
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        double stretch = 1 / Math.cos(Math.toRadians(status.target.latitude));
        float x = (float) (getWidth() / 2f + (position.longitude - status.target.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2f - (position.latitude - status.target.latitude) * pixelsPerDegree * stretch);
        return new PointF(x, y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = map.getInfoWindow();
        if (infoView == null || infoWindow == null) {
            return;
        }
        PointF point = toScreen(infoWindow.getPosition());
        if (point == null) {
            return;
        }
        int width = infoView.getMeasuredWidth();
        int height = infoView.getMeasuredHeight();
        int viewLeft = (int) point.x - width / 2;
        int viewBottom = (int) point.y + infoWindow.getYOffset();
        infoView.layout(viewLeft, viewBottom - height, viewLeft + width, viewBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(235, 231, 220));
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (OverlayOptions overlay : map.getOverlays()) {
            if (!(overlay instanceof MarkerOptions)) {
                continue;
            }
            MarkerOptions marker = (MarkerOptions) overlay;
            PointF point = toScreen(marker.getPosition());
            if (point != null) {
                markerPaint.setAlpha((int) (marker.getAlpha() * 255));
                canvas.drawCircle(point.x, point.y, radius, markerPaint);
            }
        }
    }
}
