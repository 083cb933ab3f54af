/*
 * Finds which of the camera and external-storage write and read permissions the given activity
 * does not yet hold, and returns them as an array that can go straight into a permission request.
 */
package com.welrolia.mobileenforcement.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtil {

    /**
     * 返回尚未授予的拍照、存储权限
     */
    public static String[] CheckPermissionUtil(Activity activity) {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        // Empty when all three are granted; order follows the array above, so a missing camera
        // permission always comes first.
        return list.toArray(new String[0]);
    }
}
