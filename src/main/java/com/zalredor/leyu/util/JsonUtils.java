/*
 * Wraps one Gson instance that is created once and reused for every conversion in both directions.
 */
package com.zalredor.leyu.util;

import com.google.gson.Gson;

/**
 * JSON 与对象互转
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * "null" 或空串得到 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
