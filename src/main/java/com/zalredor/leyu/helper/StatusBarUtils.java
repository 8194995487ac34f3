/*
 * Colors the status bar and switches its icons to dark. setStatusBarColor lays content under the
 * bar on API 21+ and paints the bar transparent or in the given color. setStatusBarDarkMode tries
 * setMiuiStatusBarDarkMode on the ROMs isCustomRom accepts, then setMeizuStatusBarDarkMode, then
 * the standard API 23 light-status-bar flag. It stores the first method that works in
 * darkModeType, so later calls and clearStatusBarDarkMode reuse it. setStatusBarColor overwrites
 * the decor view's system UI flags, so call it before setStatusBarDarkMode, or the standard light
 * flag is lost.
 */
package com.zalredor.leyu.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @description 状态栏工具类
 */
public class StatusBarUtils {

    public static float statusBarAlpha = -1;
    public static float navigationBarAlpha = -1;
    private static int cachedStatusBarMode = -1;
    private static int darkModeType = 0; //0:未设置,1:小米, 2:魅族, 3:Android 6.0


    /**
     * 设置状态栏颜色为透明
     *
     * @param activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        // Same as setStatusBarColor with a fixed ARGB color; on API 23+ where isSupportDarkFont
        // holds, that color is ignored and the bar is transparent.
        setStatusBarColor(activity, 0x40000000);
    }

    /**
     * 设置状态栏背景色
     *
     * @param activity
     * @param statusColor
     */
    @TargetApi(19)
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        // Nothing happens below API 21, because the API 19 branch holds only the Lollipop block.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // setSystemUiVisibility replaces all flags at once, so a light-status-bar flag set
                // earlier is cleared here; content is laid out beneath the status bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isSupportDarkFont()) {
                    // Translucent status must be cleared and system bar backgrounds drawn for
                    // setStatusBarColor to take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(statusColor);
                }
            }

        }
    }

    /**
     * Both RomUtils exclusion checks must be false for dark status bar text to count as supported.
     */
    public static boolean isSupportDarkFont() {
        return !RomUtils.isLightStatusBarExcluded() && !RomUtils.isDarkModeExcluded();
    }


    /**
     * 设置MIUI状态栏黑色字体图标
     *
     * @param window 需要设置的窗口
     * @param enable 是否设置为黑色字体
     * @return 成功执行返回true
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean enable) {
        // Returns false for a null window or when any reflective step throws, such as
        // ClassNotFoundException when the MiuiWindowManager layout params class does not exist.
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager" + "$" + "LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Enabling passes darkModeFlag as both arguments; disabling passes 0 first, with
                // the same flag second.
                if (enable) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True only when one of the MiuiV6 to MiuiV9 checks in RomUtils holds; it gates the first
     * attempt in setStatusBarDarkMode.
     */
    private static boolean isCustomRom() {
        return RomUtils.isMiuiV6() || RomUtils.isMiuiV7()
                || RomUtils.isMiuiV8() || RomUtils.isMiuiV9();
    }


    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUI、Flyme和6.0以上版本其他Android
     *
     * @param activity
     * @return 是否设置成功
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        // The exclusion check comes before the cache, so excluded devices return false even after
        // a type was stored.
        if (RomUtils.isDarkModeExcluded()) return false;
        // Once a working method is stored, later calls go straight to it through setDarkModeByType
        // without probing.
        if (darkModeType != 0) {
            return setDarkModeByType(activity, darkModeType);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        boolean result = false;
        if (isCustomRom()) {
            if (setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
                result = true;
                darkModeType = 1; //Miui
            }
        }
        // Reached when the ROM check failed or the reflective call threw. The Meizu reflection is
        // tried next on any ROM, and the standard flag only on API 23+.
        if (!result) {
            if (setMeizuStatusBarDarkMode(activity.getWindow(), true)) {
                result = true;
                darkModeType = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setAndroidStatusBarDarkMode(activity.getWindow(), true);
                result = true;
                darkModeType = 3;
            }
        }
        // Below API 23 with no vendor success, the result is false and darkModeType stays 0, so
        // probing repeats on every call.
        return result;
    }

    /**
     * Any type other than 1, 2 or 3 returns false.
     */
    private static boolean setDarkModeByType(Activity activity, int type) {
        if (type == 1)
            return setMiuiStatusBarDarkMode(activity.getWindow(), true);
        else if (type == 2)
            return setMeizuStatusBarDarkMode(activity.getWindow(), true);
        else if (type == 3)
            return setAndroidStatusBarDarkMode(activity.getWindow(), true);
        return false;
    }
    /**
     * 设置状态栏图标为暗色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window     需要设置的窗口
     * @param dark       是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        // Returns false for a null window or when the LayoutParams fields are absent, since
        // getDeclaredField then throws NoSuchFieldException.
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static and read with a null target; meizuFlags is per instance and
                // read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only the dark-icon bit: for example, with bit 0x200 and value
                // 0x001, dark gives 0x201 and light gives 0x001, leaving other bits untouched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params only take effect once written back with setAttributes.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Android6.x 设置status bar icon黑色
     *
     * @param darkmode
     * @return
     */
    @TargetApi(23)
    private static boolean setAndroidStatusBarDarkMode(Window window, boolean darkmode) {
        // Clearing uses LAYOUT_STABLE as the base instead of 0, so dropping the light flag keeps a
        // stable layout; this method always returns true.
        int vis = darkmode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = addLightStatusBarFlags(window, vis);
        window.getDecorView().setSystemUiVisibility(flags);
        return true;
    }

    /**
     * 在给定标志上保留窗口当前已设置的布局相关标志
     *
     * @param flag 要设置的标志
     */
    @TargetApi(23)
    private static int addLightStatusBarFlags(Window window, int flag) {
        // Starts from the requested flag and copies in the fullscreen, hide-navigation,
        // immersive-sticky and layout flags the decor view already has, so changing icon color
        // does not undo them.
        int flags = flag;
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return flags;
    }

    /**
     * 若窗口当前已设置systemUiFlag，则将其加入flags
     *
     * @param window, flags, systemUiFlag
     * @return int
     */
    public static int addFlagIfSet(Window window, int flags, int systemUiFlag) {
        int oldFlag = window.getDecorView().getSystemUiVisibility();
        // Requires every bit of systemUiFlag to be set. For example, if the decor has FULLSCREEN
        // and flags is LIGHT_STATUS_BAR, the result holds both; otherwise flags comes back
        // unchanged.
        return (oldFlag & systemUiFlag) == systemUiFlag ? (flags | systemUiFlag) : flags;

    }

    /**
     * 清除status bar 字体黑色
     *
     * @param activity
     * @return
     */
    public static boolean clearStatusBarDarkMode(Activity activity) {
        boolean result = true;
        // With darkModeType 0, nothing was ever set, so it returns true without touching the
        // window.
        if (darkModeType != 0) {
            if (darkModeType == 1) {
                result = setMiuiStatusBarDarkMode(activity.getWindow(), false);
            } else if (darkModeType == 2) {
                result = setMeizuStatusBarDarkMode(activity.getWindow(), false);
            } else if (darkModeType == 3) {
                result = setAndroidStatusBarDarkMode(activity.getWindow(), false);
            }
        }
        return result;
    }
}
