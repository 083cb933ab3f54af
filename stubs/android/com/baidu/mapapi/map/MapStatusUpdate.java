// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK: a change of the camera,
// here always to a whole new MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
