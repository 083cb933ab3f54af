// Stand-in for com.baidu.mapapi.map.LogoPosition of the Baidu map SDK: where the map draws its
// logo (the stand-in draws none). The constant keeps the SDK's own spelling.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
