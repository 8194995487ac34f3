/*
 * Fetches and applies hot-fix patches through Tinker. checkAndDownloadPatch asks the server for
 * the patch pack that matches this build's version code and compares it with the version of the
 * patch Tinker has loaded. A newer pack is downloaded over OkHttp into a fixed file in the app's
 * files directory, and the progress listener's finish callback hands that file to TinkerInstaller.
 * installTinker must run once at startup, before any patch is received, and a static flag turns
 * repeat calls into no-ops.
 */
package com.zalredor.leyu.patch;

import android.app.Activity;
import android.content.Context;


import com.tencent.tinker.entry.ApplicationLike;
import com.zalredor.leyu.app.LeYuApplicationLike;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.helper.progress.MainThreadProgressListener;
import com.zalredor.leyu.helper.progress.ProgressBodies;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.main.model.entity.TinkerPatchResp;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.RxUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import timber.log.Timber;

/**
 * 补丁管理类
 */
public class TinkerPatchManager {

    /**
     * There is one fixed file name, so each download replaces the previous patch file.
     */
    private static final String LOCAL_SAVE_FILE_NAME = "leyu_patch.patch";

    private static ApplicationLike applicationLike;
    private static boolean installed = false; //防止多次初始化

    /**
     * Passes the saved file to Tinker, which applies it through the patch service registered in
     * installTinker.
     */
    public static void loadLocalPatch(Context context) {
        String patchPath = getPatchPath(context);
        com.tencent.tinker.lib.tinker.TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), patchPath);
    }

    private static String getPatchPath(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), LOCAL_SAVE_FILE_NAME).getAbsolutePath();
    }

    public static void setApplicationLike(ApplicationLike tinkerApplicationLike) {
        applicationLike = tinkerApplicationLike;
    }

    public static void checkAndDownloadPatch(IView view, final Activity activity) {
        ApiFacade.getBugPack("Android", AppInfoUtils.getVersionCode(activity))
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber() {
                    public void handleResponse(TinkerPatchResp response) {
                        if (response.data != null) {
                            String patchVersion = com.tencent.tinker.lib.tinker.Tinker.with(LeYuApplicationLike.getInstance().getApplication())
                                    .getTinkerLoadResultIfPresent()
                                    .getPackageConfigByName("patchVersion");
                            // Only a strictly greater pack_code triggers a download. For example,
                            // if the loaded patch version parses to 3, a pack_code of 3 does
                            // nothing while 4 starts a download.
                            if (response.data.pack_code > MoneyUtils.parseVersion(patchVersion)) {
                                downloadPatch(response.data.pack_url);
                            }
                        }
                    }

                    // Failures are ignored, so a failed check leaves the current patch in place
                    // until the next call.
                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        handleResponse((TinkerPatchResp) data);
                    }
                });
    }

    /**
     * Builds a fresh OkHttpClient on each call and enqueues the GET, so the callbacks run on
     * OkHttp's background threads rather than the caller's.
     */
    public static void downloadPatch(String url) {
        final String patchPath = getPatchPath(LeYuApplicationLike.getContext());
        OkHttpClient okHttpClient = new OkHttpClient();

        // 构造请求
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.tag("Tinker_Download").d("download patch fail!");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Timber.tag("Tinker_Download").d("request headers:" + response.request().headers());
                Timber.tag("Tinker_Download").d("response headers:" + response.headers());
                // A non-2xx response is closed, and nothing on disk changes.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                BufferedSource bufferedSource = wrapWithProgress(response.body()).source();
                File downloadFile = new File(patchPath);
                // The old file is deleted and the parent directories created before writing, so
                // the body always lands in a freshly created empty file.
                downloadFile.delete();
                downloadFile.getParentFile().mkdirs();
                downloadFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(downloadFile));
                try {
                    // readAll pulls the whole body through the progress wrapper. The finally block
                    // closes the sink and the source even if the copy throws.
                    bufferedSource.readAll(bufferedSink);
                    bufferedSink.flush();
                } finally {
                    bufferedSink.close();
                    bufferedSource.close();
                }
            }
        });
    }

    /**
     * Wraps the body so that reading it reports progress. Only the start and finish callbacks act;
     * progress updates are ignored.
     */
    private static ResponseBody wrapWithProgress(ResponseBody responseBody) {
        MainThreadProgressListener progressListener = new MainThreadProgressListener() {
            @Override
            public void onStartMain(long totalBytes) {
                super.onStartMain(totalBytes);
                Timber.tag("Tinker_Download").d("download patch start!");
            }

            @Override
            public void onUpdateMain(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onFinishMain() {
                super.onFinishMain();
                Timber.tag("Tinker_Download").d("download patch finish!");
                // Loading the patch is triggered from this finish callback, so it depends on the
                // body being read through the wrapper.
                loadLocalPatch(LeYuApplicationLike.getInstance().getApplication().getApplicationContext());
            }
        };
        return ProgressBodies.wrap(responseBody, progressListener);
    }


    /**
     * The static installed flag makes a second call in the same process a logged no-op.
     */
    public static void installTinker(ApplicationLike applicationLike) {
        if (installed) {
            com.tencent.tinker.lib.util.TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        // Registers the default load reporter, patch reporter and patch listener.
        // PatchResultService receives patch outcomes, and UpgradePatch serves as the patch
        // processor.
        com.tencent.tinker.lib.tinker.TinkerInstaller.install(applicationLike,
                new com.tencent.tinker.lib.reporter.DefaultLoadReporter(applicationLike.getApplication()),
                new com.tencent.tinker.lib.reporter.DefaultPatchReporter(applicationLike.getApplication()),
                new com.tencent.tinker.lib.listener.DefaultPatchListener(applicationLike.getApplication()),
                PatchResultService.class,
                new com.tencent.tinker.lib.patch.UpgradePatch()
        );
        installed = true;
    }
}
