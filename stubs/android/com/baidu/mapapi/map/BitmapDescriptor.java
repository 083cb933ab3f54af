// Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK: a marker icon, kept as
// the resource id it was made from (the stand-in map draws markers as circles).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
