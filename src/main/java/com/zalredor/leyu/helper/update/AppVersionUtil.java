/*
 * Reports external storage as usable only when its state is MEDIA_MOUNTED, that is, mounted with
 * read and write access.
 */
package com.zalredor.leyu.helper.update;

import android.os.Environment;

/**
 * 升级下载用的存储检查
 */
public class AppVersionUtil {

    /**
     * 外部存储已挂载且可写
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
