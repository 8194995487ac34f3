// Stand-in for the packer-ng channel reader: the channel is the comment of the installed APK's zip file.
package com.zalredor.threeparty.util;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class PackerNg {

    /**
     * null when the APK cannot be read or carries no comment.
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
