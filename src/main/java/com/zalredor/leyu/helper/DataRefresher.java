/*
 * Sends a one-off GET to the given URL through an OkHttp client with SignLogInterceptor and
 * ignores the reply, only logging success or failure.
 */
package com.zalredor.leyu.helper;

import android.support.annotation.NonNull;

import com.zalredor.leyu.net.SignLogInterceptor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 描述：刷新数据
 */
public class DataRefresher {

    public static void refreshData(String url) {

        Timber.d("refresh_data(url) : " + url);

        // 构造OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignLogInterceptor())
                .build();
        // 创建Request
        Request request = new Request.Builder()
                .url(url)
                .build();
        // 创建Call对象，异步执行
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher threads, so refreshData returns at once; a
        // new client is built for each call.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Timber.d("refresh_data : failure");

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Timber.d("refresh_data : Success");
                // The body is never read, so the response is closed here to release its
                // connection; the failure path has no response to close.
                response.close();
            }
        });
    }
}
