/*
 * Package-private callback fed by ProgressInputStream with the running byte count, the total and
 * their ratio.
 */
package com.zalredor.leyu.helper.progress;

interface ProgressListener {
    /**
     * @param numBytes    当前已读或写的字节数
     * @param totalBytes  总字节数
     * @param percent     进度百分比
     */
    void onProgress(long numBytes, long totalBytes, float percent);
}
