/*
 * Decompresses gzip or zlib bytes into text: each public method wraps the array in the matching
 * decoder stream, and readAll drains it into a string in the given charset.
 */
package com.zalredor.leyu.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * 解压 gzip / zlib 编码的响应体，失败时返回 null
 */
public class DecompressUtils {

    public static String decompressGzip(byte[] data, String charsetName) {
        try {
            // GZIPInputStream reads the header in its constructor, so input that is not gzip fails
            // here with an IOException and yields null.
            return readAll(new GZIPInputStream(new ByteArrayInputStream(data)), charsetName);
        } catch (IOException e) {
            return null;
        }
    }

    public static String decompressZlib(byte[] data, String charsetName) {
        try {
            return readAll(new InflaterInputStream(new ByteArrayInputStream(data)), charsetName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Closes the stream in finally even on failure; an unknown charset name throws
     * UnsupportedEncodingException, which is an IOException, so it also ends in null.
     */
    private static String readAll(InputStream in, String charsetName) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(charsetName);
        } finally {
            in.close();
        }
    }
}
