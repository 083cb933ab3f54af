/*
 * A lazily created singleton wraps one private SharedPreferences file. It holds the selected
 * positions of several screens' filters and the logged-in user's name, token, type and
 * LOGIN_USER_QX value, each under its own key. When a key is absent, getters return 0 or an empty
 * string, except the monthly tab, which falls back to the current month index. Setters use
 * apply(), so the disk write is queued in the background while later reads see the new value at
 * once.
 */
package com.welrolia.mobileenforcement.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public class Preferences {

    public static final String PREFERENCES_FILE_APP = "mobileenforcement.app";

    private static Preferences sPreferences;

    private final SharedPreferences mAppSharedPreferences;

    // Only the SharedPreferences handle is kept, not the context passed in.
    private Preferences(Context context) {
        mAppSharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_APP, Context.MODE_PRIVATE);
    }

    // Synchronized so concurrent first calls cannot build two instances; the context from the
    // first call decides the file, and the contexts passed by later calls are ignored.
    public static synchronized Preferences getPreferences(Context context) {
        if (sPreferences == null) {
            sPreferences = new Preferences(context);
        }
        return sPreferences;
    }

    public static final String YUJINGBAO_TAB_MONTHLY = "YUJINGBAO_TAB_MONTHLY";

    //预警报和长期未处理的档案
    public static final String YUJINGBAO_TAB_AREA = "YUJINGBAO_TAB_AREA";//地区

    //长期未处理的档案
    public static final String YUJINGBAO_TAB_STATE = "YUJINGBAO_TAB_STATE";//状态

    public static final String YUJINGBAO_TAB_TYPE = "YUJINGBAO_TAB_TYPE";

    public int getYujingbaoTabMonthly() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        // The default is recomputed on every read, so until a month is stored the result follows
        // the calendar: it returns 0 in January and 11 in December.
        return mAppSharedPreferences.getInt(YUJINGBAO_TAB_MONTHLY, month);
    }

    public void setYujingbaoTabMonthly(int monthly) {
        // apply() gives no result, so a failed disk write goes unreported to the caller.
        mAppSharedPreferences.edit()
                .putInt(YUJINGBAO_TAB_MONTHLY, monthly)
                .apply();
    }

    public int getYujingbaoTabArea() {
        return mAppSharedPreferences.getInt(YUJINGBAO_TAB_AREA, 0);
    }

    public void setYujingbaoTabArea(int area) {
        mAppSharedPreferences.edit()
                .putInt(YUJINGBAO_TAB_AREA, area)
                .apply();
    }

    public int getYujingbaoTabState() {
        return mAppSharedPreferences.getInt(YUJINGBAO_TAB_STATE, 0);
    }

    public void setYujingbaoTabState(int state) {
        mAppSharedPreferences.edit()
                .putInt(YUJINGBAO_TAB_STATE, state)
                .apply();
    }

    public int getYujingbaoTabType() {
        return mAppSharedPreferences.getInt(YUJINGBAO_TAB_TYPE, 0);
    }

    public void setYujingbaoTabType(int yujingbaoTabType) {
        mAppSharedPreferences.edit()
                .putInt(YUJINGBAO_TAB_TYPE, yujingbaoTabType)
                .apply();
    }

    public static final String ANALYSE_TAB_MONTHLY = "ANALYSE_TAB_MONTHLY";

    public int getAnalyseTabMonthly() {
        return mAppSharedPreferences.getInt(ANALYSE_TAB_MONTHLY, 0);
    }

    public void setAnalyseTabMonthly(int monthly) {
        mAppSharedPreferences.edit()
                .putInt(ANALYSE_TAB_MONTHLY, monthly)
                .apply();
    }

    // ===================将保存用户信息============================
    public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";

    public static final String LOGIN_USER_TOKEN = "LOGIN_USER_TOKEN";

    public static final String LOGIN_USER_QX = "LOGIN_USER_QX";

    public static final String LOGIN_USER_TYPE = "LOGIN_USER_TYPE";

    // This is an int, unlike the other login fields, and an unset value reads back as 0.
    public int getLoginUserType() {
        return mAppSharedPreferences.getInt(LOGIN_USER_TYPE, 0);
    }

    public void setLoginUserType(int loginUserType) {
        mAppSharedPreferences.edit()
                .putInt(LOGIN_USER_TYPE, loginUserType)
                .apply();
    }

    public String getLoginUserQx() {
        // An unset value reads back as "", so callers cannot tell an empty stored string from one
        // that was never stored.
        return mAppSharedPreferences.getString(LOGIN_USER_QX, "");
    }

    public void setLoginUserQx(String loginUserQx) {
        mAppSharedPreferences.edit()
                .putString(LOGIN_USER_QX, loginUserQx)
                .apply();
    }

    public String getLoginUserName() {
        return mAppSharedPreferences.getString(LOGIN_USER_NAME, "");
    }

    public void setLoginUserName(String loginUserName) {
        mAppSharedPreferences.edit()
                .putString(LOGIN_USER_NAME, loginUserName)
                .apply();
    }

    public String getLoginUserToken() {
        return mAppSharedPreferences.getString(LOGIN_USER_TOKEN, "");
    }

    public void setLoginUserToken(String loginUserToken) {
        mAppSharedPreferences.edit()
                .putString(LOGIN_USER_TOKEN, loginUserToken)
                .apply();
    }

}
