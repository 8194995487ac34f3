/*
 * Turns raw per-read progress into throttled callbacks. The first onProgress fires onStart once,
 * and a report of all -1 values is passed on as unknown progress. Otherwise onUpdate fires at most
 * once per intervalMs, except that a report of completion always fires it, with onFinish
 * following.
 */
package com.zalredor.leyu.helper.progress;

public abstract class ThrottledProgressListener implements ProgressListener {

    /**
     * 上一次更新的时间
     */
    long lastTime = 0;
    /**
     * 上一次更新时已读取的字节
     */
    long lastBytes = 0;
    /**
     * 时间间隔ms
     */
    int intervalMs = 100;
    /**
     * 标记是否已开始
     */
    boolean started;

    /**
     * @param totalBytes 总字节数
     */
    public void onStart(long totalBytes) {

    }

    @Override
    public final void onProgress(long numBytes, long totalBytes, float percent) {
        if (!started) {
            onStart(totalBytes);
            started = true;
        }
        if (numBytes == -1 && totalBytes == -1 && percent == -1) {
            //未知进度
            onUpdate(-1, -1, -1, -1);
        } else {
            // 两次更新的时间间隔必须大于 intervalMs 数值才进行回调
            long curTime = System.currentTimeMillis();
            if (curTime - lastTime >= intervalMs || numBytes == totalBytes || percent >= 1.0f) {
                long useTime = curTime - lastTime;
                if (useTime == 0) {
                    useTime++;
                }
                long diffBytes = numBytes - lastBytes;
                //计算出下载速度
                long speed = diffBytes / useTime;
                onUpdate(numBytes, totalBytes, percent, speed);
                lastTime = System.currentTimeMillis();
                lastBytes = numBytes;
            }
            if (numBytes == totalBytes || percent >= 1.0f) {
                onFinish();
            }
        }
    }


    /**
     * 回调方法(每次都会先回调onProgress)
     */
    public void onFinish() {

    }

    /**
     * 更新进度
     * @param numBytes    当前已读或写的字节数
     * @param totalBytes  总字节数
     * @param percent     进度百分比
     * @param speed       下载速度
     */
    public abstract void onUpdate(long numBytes, long totalBytes, float percent, float speed);
}
