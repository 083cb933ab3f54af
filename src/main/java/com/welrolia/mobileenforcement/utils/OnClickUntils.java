/*
 * Debounces taps with one static timestamp shared by all callers: isFastClick returns true only
 * when at least 1000 ms have passed since the previous call.
 */
package com.welrolia.mobileenforcement.utils;

import android.util.Log;

public class OnClickUntils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;  // 点击间隔失效

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        Log.i("curClickTime", curClickTime + ">>>" + (curClickTime - lastClickTime));
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp moves on every call, so taps at 0, 600 and 1300 ms give true, false and
        // false.
        lastClickTime = curClickTime;
        return flag;
    }
}
