/*
 * Parses a URL-encoded form body into a TreeMap sorted by name.
 */
package com.zalredor.leyu.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.TreeMap;

/**
 * 请求参数解析
 */
public class ParamUtils {

    /**
     * 解析表单文本 a=1&b=2，名和值都做 URL 解码，按名排序
     */
    public static TreeMap<String, String> parseParams(String body) {
        TreeMap<String, String> params = new TreeMap<>();
        if (TextUtils.isEmpty(body)) {
            return params;
        }
        // Example: "b=2&a=x%20y&c" gives {a="x y", b="2", c=""}. Only the first = splits a pair,
        // later duplicates overwrite earlier ones, and a malformed escape throws
        // IllegalArgumentException out of this method.
        for (String pair : body.split("&")) {
            int index = pair.indexOf('=');
            String name = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                params.put(name, value);
            }
        }
        return params;
    }
}
