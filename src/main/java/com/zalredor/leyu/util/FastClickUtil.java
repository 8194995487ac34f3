/*
 * Debounces clicks with one static timestamp shared by every caller, so a click on one control
 * also blocks a click on another within 500 ms.
 */
package com.zalredor.leyu.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starting at -500 makes the first call return false even when elapsedRealtime is 0.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上一次有效点击不足 500ms 时返回 true，这次点击不计为有效点击
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
