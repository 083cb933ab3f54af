// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary of lib_zxing: the library measures the
// screen here for its camera preview; the stand-in scanner has no preview, so nothing is kept.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
