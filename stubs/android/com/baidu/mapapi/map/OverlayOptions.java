// Stand-in for com.baidu.mapapi.map.OverlayOptions of the Baidu map SDK: what BaiduMap.addOverlay
// takes (only markers are used).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
