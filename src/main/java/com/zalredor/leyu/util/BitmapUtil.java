/*
 * Turns Base64 text into a Bitmap by decoding it to bytes and handing them to BitmapFactory.
 */
package com.zalredor.leyu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 文本转图片（验证码、二维码）
 */
public class BitmapUtil {

    /**
     * 无法解码时返回 null
     */
    public static Bitmap toBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // BitmapFactory itself yields null when the bytes are valid Base64 but not an image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
