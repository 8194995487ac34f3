package com.zalredor.leyu.util;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneUtils2 {

    /**
     * 1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
