/*
 * Keeps one shared registry of activities: getInstance creates it lazily under the class lock,
 * addActivity appends screens in call order, and exit finishes every registered screen and then
 * empties the list.
 */
package com.welrolia.mobileenforcement.tool;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the opened screens so that exit() can close them all.
 */
public class SysApplication {
    private static SysApplication instance;
    private List<Activity> activityList = new LinkedList<>();

    private SysApplication() {
    }

    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭所有activity
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Clearing after the loop lets the same instance collect a fresh set of screens for a
        // later exit.
        activityList.clear();
    }
}
