/*
 * Checks a downloaded APK before installing it by parsing its manifest and comparing the declared
 * package name with this app's.
 */
package com.zalredor.leyu.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 安装前校验下载的安装包
 */
public class ApkVerifier {

    /**
     * 安装包能解析且包名与本应用相同
     */
    public static boolean verifyPackage(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && context.getPackageName().equals(info.packageName);
    }
}
