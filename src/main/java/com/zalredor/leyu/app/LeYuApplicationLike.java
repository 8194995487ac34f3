/*
 * Runs process startup as Tinker's application delegate. Tinker first calls onBaseContextAttached,
 * which installs MultiDex and Tinker. It then calls onCreate, which publishes the static instance,
 * main-thread handler and thread id before starting the analytics, push, share, refresh-layout,
 * image-loader and customer-service SDKs. The static accessors serve the rest of the app and only
 * work after onCreate has run.
 */
package com.zalredor.leyu.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.zalredor.leyu.helper.RefreshLayoutConfig;
import com.zalredor.leyu.patch.TinkerPatchManager;
import com.zalredor.threeparty.fabric.FabricInit;
import com.zalredor.threeparty.google.GoogleAnalyticsInit;
import com.zalredor.threeparty.jpush.JPushInit;
import com.zalredor.threeparty.share.ShareSdkInit;
import com.zalredor.threeparty.talkingdata.PageStatistics;
import com.zalredor.threeparty.talkingdata.PreferenceStore;

public class LeYuApplicationLike extends DefaultApplicationLike {
    /**
     * This static state is assigned in onCreate. Until then, getInstance and getHandler return
     * null and getContext throws.
     */
    private static int mMainThreadId;
    private static LeYuApplicationLike mInstance;
    private static Handler mHandler;
    private DisplayImageOptions options;

    public LeYuApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Unwraps the real Application held by the delegate, so it depends on mInstance already being
     * set.
     */
    public static Context getContext() {
        return LeYuApplicationLike.getInstance().getApplication().getApplicationContext();
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static LeYuApplicationLike getInstance() {
        return mInstance;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Built once and reused as the image loader's default options, caching results both in memory
     * and on disk.
     */
    private DisplayImageOptions defaultImageOpt() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    public void initFabric() {
        FabricInit.init(getApplication().getApplicationContext());
    }

    /**
     * google analytics 统计初始化
     */
    public void initGoogleAnalytics() {
        GoogleAnalyticsInit.init(getApplication().getApplicationContext());
    }

    public void initXlog() {
    }

    public void initTimber() {
    }

    /**
     * 极光推送初始化
     */
    public void initJPush() {
        JPushInit.init(getApplication().getApplicationContext(), false);
    }

    private void initImageLoader(Context context) {
        // Settings are thread priority 3, one cached size per image in memory, MD5-named disk
        // files, and a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes. LIFO order makes the
        // most recent requests load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .defaultDisplayImageOptions(defaultImageOpt())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void initTalkingDataAnalytics() {
        PageStatistics.init(getApplication().getApplicationContext());
        PreferenceStore.init(getApplication().getApplicationContext());
    }

    private void initSmartRefreshLayout() {
        RefreshLayoutConfig.initRefreshLayout();
    }

    private void initShareSDK() {
        ShareSdkInit.init(getApplication().getApplicationContext());
    }

    private void initTinker(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(base);
        TinkerPatchManager.setApplicationLike(this);
        TinkerPatchManager.installTinker(this);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        initTinker(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later initializers read it, for example initImageLoader through
        // getContext.
        mInstance = this;
        // Created in onCreate, which runs on the main thread. The handler therefore posts to the
        // main looper, and the id recorded on the next line is the main thread's.
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();
        initFabric();
        initGoogleAnalytics();
        initXlog();
        initTimber();
        initJPush();
        initShareSDK();
        // talkingdata
        initTalkingDataAnalytics();
        initSmartRefreshLayout();
        initImageLoader(getContext());
        // 七陌初始化
        com.m7.imkfsdk.a_2.a(getApplication().getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        this.getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
