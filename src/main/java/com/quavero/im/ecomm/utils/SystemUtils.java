/*
 * Reads the app's version name and the screen width in pixels.
 */
package com.quavero.im.ecomm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quavero.im.ecomm.base.BaseApplication;

/**
 * 系统信息工具类（app_about 布局变量 utils）
 */
public class SystemUtils {

    /**
     * 应用版本名，请求头 version 使用
     */
    public static String getVersionName() {
        Context context = BaseApplication.Companion.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty version instead of an exception.
            return "";
        }
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getPhoneWidth(Context context) {
        // Uses the given context's resources, so the value follows that context's current display
        // metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
