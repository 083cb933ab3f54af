// Stand-in for com.baidu.mapapi.map.UiSettings of the Baidu map SDK: gesture switches. The
// stand-in map has no gestures, so the switch only has to be accepted.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
