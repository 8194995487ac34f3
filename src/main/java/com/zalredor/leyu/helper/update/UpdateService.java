/*
 * Downloads one file per intent on the IntentService worker thread, streaming the OkHttp response
 * body to downloadPath and reporting through the ResultReceiver. Progress is sent only when the
 * whole percentage changes. A static flag lets cancel() stop the loop from another thread, and any
 * IOException deletes the partial file before failure is reported.
 */
package com.zalredor.leyu.helper.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包到 downloadPath，通过 downloadReceiver 回报：2 进度（progress 0-100），4 完成，1 失败（error）
 */
public class UpdateService extends IntentService {

    /**
     * Volatile, so a cancel from the main thread is seen by the worker loop.
     */
    private static volatile boolean canceled = false;

    public UpdateService() {
        super("UpdateService");
    }

    /**
     * 取消正在进行的下载，已下载的部分删除
     */
    public static void cancel() {
        canceled = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Reset for each intent, so a cancel() issued before this download starts has no effect on
        // it.
        canceled = false;
        String downloadUrl = intent.getStringExtra("downloadUrl");
        File file = new File(intent.getStringExtra("downloadPath"));
        ResultReceiver receiver = intent.getParcelableExtra("downloadReceiver");
        Bundle resultData = new Bundle();
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
            ResponseBody body = response.body();
            // An HTTP error status is turned into an IOException so that it takes the same
            // delete-and-report path.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败(" + response.code() + ")");
            }
            long total = body.contentLength();
            long current = 0;
            int lastProgress = -1;
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    // Example: total 2,000,000 and current 500,000 give 25. With an unknown length
                    // (total -1), progress stays 0 and is sent only once.
                    int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        Bundle progressData = new Bundle();
                        progressData.putInt("progress", progress);
                        receiver.send(2, progressData);
                    }
                }
            } finally {
                out.close();
                body.close();
            }
            // A cancelled download deletes the file and sends no result at all.
            if (canceled) {
                file.delete();
                return;
            }
            receiver.send(4, resultData);
        } catch (IOException e) {
            file.delete();
            resultData.putString("error", "下载失败,请稍后重试");
            receiver.send(1, resultData);
        }
    }
}
