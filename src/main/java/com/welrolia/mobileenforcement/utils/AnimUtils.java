package com.welrolia.mobileenforcement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Screen changes with the platform's slide animations. The context must be an Activity.
 */
public class AnimUtils {

    /**
     * 打开新界面
     */
    public static void toLeftAnim(Context context, Intent intent) {
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * 关闭当前界面
     */
    public static void toRightAnim(Context context) {
        Activity activity = (Activity) context;
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
