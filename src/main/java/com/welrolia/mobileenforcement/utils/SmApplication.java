/*
 * Runs the base application's setup first, then initializes the ZXing library's display settings
 * once at process start.
 */
package com.welrolia.mobileenforcement.utils;

import com.uuzuche.lib_zxing.ZApplication;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class SmApplication extends ZApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //zxing
        ZXingLibrary.initDisplayOpinion(this);
    }
}
