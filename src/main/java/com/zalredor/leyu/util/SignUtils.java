/*
 * Builds a request signature from a parameter map: entries are copied into a TreeMap for key
 * order, joined as k=v pairs, and MD5-hashed into hex.
 */
package com.zalredor.leyu.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名排序后拼成 k1=v1&k2=v2，取 MD5 的小写十六进制。服务端用同样的方法校验
 */
public class SignUtils {

    public static String generateSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values become empty, so {b=2, a=null} signs the text "a=&b=2"; values are not
            // URL-encoded.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and formatting with %02x gives two digits per byte, so the
                // sign is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
