/*
 * Detects MIUI versions, Flyme and the Android level to decide how dark status bar text could be
 * set. The MIUI checks read a system property by reflection, and Flyme is recognised from
 * Build.DISPLAY.
 */
package com.zalredor.leyu.helper;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断系统 ROM（MIUI、Flyme）及状态栏深色字体的支持情况
 */
public class RomUtils {

    /**
     * 系统属性，读不到时为空串
     */
    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection; any failure
            // yields "".
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isMiuiVersion(String versionName) {
        // This is an exact match, so each isMiuiV method is true on that one version only.
        return versionName.equals(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMiuiV6() {
        return isMiuiVersion("V6");
    }

    public static boolean isMiuiV7() {
        return isMiuiVersion("V7");
    }

    public static boolean isMiuiV8() {
        return isMiuiVersion("V8");
    }

    public static boolean isMiuiV9() {
        return isMiuiVersion("V9");
    }

    private static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * 系统没有浅色状态栏标志（6.0 以下）
     */
    public static boolean isLightStatusBarExcluded() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * 没有任何设置深色字体的办法：6.0 以下且不是 MIUI、Flyme
     */
    public static boolean isDarkModeExcluded() {
        // Example: API 22 with no MIUI property and no "flyme" in Build.DISPLAY gives true; API 23
        // gives false.
        return isLightStatusBarExcluded()
                && TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) && !isFlyme();
    }
}
