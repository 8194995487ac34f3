/*
 * Encrypts the password bytes with the native AESCryptor, passing the current time, then
 * Base64-encodes that output twice without line wrapping.
 */
package com.zalredor.leyu.helper;

import android.util.Base64;

import com.vallenex.encryption.jni.AESCryptor;

/**
 * 密码加密
 */

public class PasswordEncryptor {
    /**
     * 密码加密
     */
    public static String encrypt(String password) {
        long time = System.currentTimeMillis();
        return Base64.encodeToString(Base64.encodeToString(AESCryptor.crypt(password.getBytes(), time, 0), Base64.NO_WRAP).getBytes(), Base64.NO_WRAP);
    }
}
