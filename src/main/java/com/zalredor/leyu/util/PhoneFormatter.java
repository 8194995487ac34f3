/*
 * Formats an 11-character phone number as groups of 3, 4 and 4 separated by spaces; null, empty or
 * any other length yields an empty string.
 */
package com.zalredor.leyu.util;

import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 手机号格式化工具类
 * </pre>
 */

public class PhoneFormatter {

    /**
     * 将手机号格式化为 xxx xxxx xxxx 的格式
     */
    public static String formatPhoneNumber(String phoneNumber) {

        if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            StringBuilder phoneBuilder = new StringBuilder(phoneNumber);
            phoneBuilder.insert(3, " ");
            // Offset 8 counts the space already inserted at 3: "12345678901" becomes "123
            // 45678901", then "123 4567 8901".
            phoneBuilder.insert(8, " ");
            phoneNumber = phoneBuilder.toString();
        } else {
            phoneNumber = "";
        }
        return phoneNumber;
    }
}
