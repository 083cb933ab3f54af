// Stand-in for com.baidu.mapapi.map.TextureMapView of the Baidu map SDK: the same plain map view
// as the MapView stand-in (the SDK draws this one on a TextureView).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
