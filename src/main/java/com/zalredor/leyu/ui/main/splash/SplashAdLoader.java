/*
 * Prefetches the splash ad: it asks the server for the ad, downloads its image into the image
 * loader's disk cache and, only after a good download, stores the image URL under
 * "le_yu_splash_url". Empty ad data removes that key. A failed request or download leaves it as it
 * was.
 */
package com.zalredor.leyu.ui.main.splash;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.main.model.entity.SplashAdResp;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.SpUtil;

import timber.log.Timber;

public class SplashAdLoader {

    /**
     * The view is used only to apply schedulers; a failed request is just logged and the stored
     * URL is kept.
     */
    public static void loadSplashAd(IView view) {
        ApiFacade.getSplashAd().compose(RxUtils.applySchedulers(view)).subscribe(new ErrorHandleSubscriber<SplashAdResp>() {
            @Override
            public void onSuccess(SplashAdResp data) {
                onSplashAdResponse(data);
            }

            @Override
            public void onFailure(int errCode, String err) {
                Timber.d("splash_down: 请求开屏广告信息接口失败");
            }

            private void onSplashAdResponse(SplashAdResp resp) {
                Timber.d("splash_down: 请求开屏广告信息接口成功，准备下载图片");
                // resp.data may be null; downloadSplashImage treats that as no ad.
                downloadSplashImage(resp.data);
            }
        });
    }

    private static void downloadSplashImage(final SplashAdResp.DataResp dataResp) {
        // With no data or an empty URL, the else branch removes the stored key, so any earlier
        // splash is dropped.
        if (dataResp != null && !TextUtils.isEmpty(dataResp.getSplashUrl())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().loadImage(dataResp.getSplashUrl(), options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // The URL is saved only once the image has loaded with disk caching on, so a
                    // stored URL is one whose image was downloaded.
                    SpUtil.putString(AppContextUtils.getContext(), "le_yu_splash_url", dataResp.getSplashUrl());
                    Timber.d("splash_down: 图片加载成功，地址为 --> " + dataResp.getSplashUrl());
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // A failed download keeps any URL stored earlier.
                    Timber.d("splash_down: 图片加载失败，地址为 --> " + dataResp.getSplashUrl());
                }
            });
        } else {
            //删除缓存
            SpUtil.remove(AppContextUtils.getContext(), "le_yu_splash_url");
            Timber.d("splash_down: 加载图片时服务端图片信息数据为空resp == null");
        }
    }
}
