/*
 * Converts dp to pixels and reads screen metrics. dp2px uses the system density fixed at class
 * load, while dp2pxWithContext uses cachedDensity, filled once from the application's default
 * display on first use. Screen width and height are read fresh on every call.
 */
package com.zalredor.leyu.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 各种度量值得转换
 */
public class DisplayUtils {

    //系统的density
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    //针对应用的density
    public static float cachedDensity = 0f;
    private static Boolean cachedFlag = null;

    /**
     * Rounds to nearest by adding 0.5 before truncation: with density 2.75, 10 dp gives 27.5 + 0.5
     * = 28 px; negative results truncate toward zero instead.
     */
    public static int dp2px(int dpValue) {
        return (int) (dpValue * density + 0.5f);
    }


    public static int dp2pxWithContext(Context context, float dpValue) {
        return (int) ((dpValue * getDensity(context)) + 0.5);
    }

    /**
     * @return The default display's DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * @return Device density.
     */
    public static float getDensity(Context context) {
        // 0f marks "not cached yet", so the first context's display density is kept for the rest
        // of the process.
        if (cachedDensity == 0f)
            cachedDensity = getDisplayMetrics(context).density;
        return cachedDensity;
    }

    /**
     * @return The device's current screen width.
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * @return The device's current screen height.
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Unlike getDisplayMetrics, this queries the passed context's own WindowManager and returns
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }
}
