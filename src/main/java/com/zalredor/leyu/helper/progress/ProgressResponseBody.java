/*
 * Passes length, content type and closing through to the wrapped body. source() instead reads the
 * body through a ProgressInputStream, so each read reports progress with contentLength() as the
 * total. An unknown length, which OkHttp gives as -1, sends the listener down its unknown-progress
 * path.
 */
package com.zalredor.leyu.helper.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * <p>重写ResponseBody的source方法,返回自己构造的source</p>
 *
 */
class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.body = responseBody;
        this.listener = progressListener;
    }

    @Override
    public void close() {
        if (bufferedSource != null) {
            try {
                bufferedSource.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        body.close();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        if (listener == null) {
            return body.source();
        }
        // Each call builds a fresh wrapper over the body's stream and replaces the one that
        // close() will close.
        bufferedSource = Okio.buffer(Okio.source(new ProgressInputStream(body.source().inputStream(), listener, contentLength())));
        return bufferedSource;
    }
}
