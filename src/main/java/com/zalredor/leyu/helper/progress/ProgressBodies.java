/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress to a
 * ThrottledProgressListener. A null argument of either kind is rejected with
 * IllegalArgumentException.
 */
package com.zalredor.leyu.helper.progress;

import okhttp3.ResponseBody;

/**
 * <p>基于okhttp封装的一个进度监听类(监听下载进度)</p>
 */
public class ProgressBodies {
    public static ResponseBody wrap(ResponseBody responseBody, ThrottledProgressListener progressListener) {
        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        if (progressListener == null) {
            throw new IllegalArgumentException("progressListener == null");
        }
        return new ProgressResponseBody(responseBody, progressListener);
    }
}
