/*
 * Opens the dialer with a number filled in, and checks 11-digit mobile numbers with a regex.
 */
package com.zalredor.leyu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话，手机号校验
 */
public class PhoneUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit, so "13812345678" passes while a "+86" prefix or
        // spaces fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
