/*
 * Collects device identifiers and names for reporting, reading each one straight from system
 * settings or services on every call, with fallbacks so most methods return text rather than
 * failing.
 */
package com.zalredor.leyu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息，用于设备上报
 */
public class DeviceUtils {

    /**
     * ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 用户在系统设置里起的设备名，没有时用厂商加型号
     */
    public static String getDeviceName(Context context) {
        // With no user-set name, a device reporting MANUFACTURER M and MODEL N gives "M N", joined
        // by a single space.
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MANUFACTURER + " " + Build.MODEL : name;
    }

    public static String getDeviceName() {
        return getDeviceName(AppContextUtils.getContext());
    }

    /**
     * 需要 READ_PHONE_STATE 权限，读不到时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Without READ_PHONE_STATE the call throws SecurityException, which becomes an empty
        // string, as do a null service and a null id.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        // An empty string covers a missing WifiManager, missing connection info or a null address.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }
}
