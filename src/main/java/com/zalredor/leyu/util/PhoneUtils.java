package com.zalredor.leyu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class PhoneUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
