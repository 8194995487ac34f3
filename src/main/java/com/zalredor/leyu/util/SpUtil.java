/*
 * Stores strings and booleans in one private SharedPreferences file, opened through the
 * application context on every call.
 */
package com.zalredor.leyu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（登录信息、缓存的广告和公司信息、开关等）
 */
public class SpUtil {

    private static final String FILE_NAME = "le_yu";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, getString returns null and getBoolean returns the given default.
     */
    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
