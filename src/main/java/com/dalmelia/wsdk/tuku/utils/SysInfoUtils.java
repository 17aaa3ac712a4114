/*
 * Reads app and device facts: the installed version name comes from the package manager, and the
 * device model and OS release come from Build constants.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SysInfoUtils {

    /**
     * The installed version name, or "" when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be found, the caller gets an empty string instead of an
            // exception.
            return "";
        }
    }

    public static String getPhoneType(Context context) {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
