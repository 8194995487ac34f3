package com.zalredor.leyu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalredor.threeparty.util.PackerNg;

/**
 * 应用版本和渠道信息
 */
public class AppInfoUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(AppContextUtils.getContext());
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 文本形式，用于表单参数
     */
    public static String getVersionCode() {
        return String.valueOf(getVersionCode(AppContextUtils.getContext()));
    }

    /**
     * 打包时写入的渠道，没有时为 null
     */
    public static String getChannel() {
        return PackerNg.getChannel(AppContextUtils.getContext());
    }
}
