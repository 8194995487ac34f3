/*
 * Counts bytes as they pass through a wrapped InputStream and, after every read that returns data,
 * reports the running count, the expected total and their ratio to a ProgressListener. For
 * example, 512 bytes read of 2048 reports a percent of 0.25. A negative total means the length is
 * unknown, and each read then reports -1 for all three values.
 */
package com.zalredor.leyu.helper.progress;

import java.io.IOException;
import java.io.InputStream;

/**
 * 带进度输入流
 *
 */
class ProgressInputStream extends InputStream {
    private final InputStream source;
    private final ProgressListener listener;
    private long totalBytes;
    private long bytesRead;

    ProgressInputStream(InputStream source, ProgressListener listener, long totalBytes) {
        this.source = source;
        this.listener = listener;
        this.totalBytes = totalBytes;
    }

    @Override
    public void close() throws IOException {
        if (source != null) {
            source.close();
        }
    }

    @Override
    public int read() throws IOException {
        final int res = source.read();
        if (totalBytes < 0) {
            listener.onProgress(-1, -1, -1);
        } else if (res >= 0) {
            bytesRead++;
            listener.onProgress(bytesRead, totalBytes, (bytesRead * 1.0f / totalBytes));
        }
        return res;
    }

    @Override
    public int read(final byte[] buffer, final int off, final int len) throws IOException {
        final int res = source.read(buffer, off, len);
        if (totalBytes < 0) {
            listener.onProgress(-1, -1, -1);
        } else if (res >= 0) {
            bytesRead += res;
            listener.onProgress(bytesRead, totalBytes, (bytesRead * 1.0f / totalBytes));
        }
        return res;
    }
}
