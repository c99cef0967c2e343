/*
 * Checks calendar and overlay permissions for the module's features; the calendar check also
 * starts a request when it fails.
 */
package com.dalvovex.baseservice.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

/**
 * Checks the runtime permissions the module's features need.
 */
public class CheckPermissionUtil {

    private static final int REQUEST_CALENDAR_CODE = 1101;

    /**
     * 日历读写权限：都已授予时返回 true，否则申请权限并返回 false
     */
    public static boolean checkCalendarPermission(Activity activity) {
        // Both calendar permissions must be granted; one alone is not enough.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks for both at once; the answer arrives later in the activity's permission result
        // callback with code 1101.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR_CODE);
        return false;
    }

    /**
     * 悬浮窗权限：应用是否可以显示在其他应用上层
     */
    public static boolean checkFloatPermission(Activity activity) {
        // Overlay permission exists only from API 23; older systems always allow it.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(activity);
        }
        return true;
    }
}
