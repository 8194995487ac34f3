/*
 * Warms game web resources in an off-screen SmartWebView. It runs only when a user is logged in
 * and the "game_res_load_success" preference is not yet true. It builds a view with JavaScript and
 * DOM storage on, registers LoadJs and PageResLoadSucFunc, and loads a login URL carrying the
 * access token. One view is kept in a static field, and any earlier preload view is destroyed when
 * a new one starts.
 */
package com.zalredor.leyu.ui.game.preload;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.webview.LoadJs;
import com.zalredor.leyu.base.webview.PageResLoadSucFunc;
import com.zalredor.leyu.base.webview.SmartWebView;
import com.zalredor.leyu.base.webview.SmartWebViewClient;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.SpUtil;

import java.util.Map;

/**
 * 游戏资源预加载器
 */
public class GameResourcePreloader {

    /**
     * The web view of the last preload, destroyed when the next one starts.
     */
    private static SmartWebView preloadView;

    /**
     * 游戏资源预加载
     */
    public static void preloadGameResources() {
        // 只有在用户已登录时才进行预加载
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        // The flag defaults to false, so the first run preloads. Once something stores true, every
        // later call does nothing.
        if (!SpUtil.getBoolean(AppContextUtils.getContext(), "game_res_load_success", false)) {
            SmartWebView webView = new SmartWebView(AppContextUtils.getContext());
            // The previous view is destroyed before its reference is overwritten, so at most one
            // preload view stays alive.
            if (preloadView != null) {
                preloadView.destroy();
            }
            preloadView = webView;
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);//是否显示默认的缩放控件
            settings.setDomStorageEnabled(true);
            LoadJs loadJs = new LoadJs(webView);
            PageResLoadSucFunc pageResLoadSucFunc = new PageResLoadSucFunc(AppContextUtils.getContext());
            webView.registerFunc(loadJs);
            webView.registerFunc(pageResLoadSucFunc);
            // The access token goes into the query string as it is, with no encoding applied here.
            webView.loadUrl("https://api.wallet.example/user/auth/login?accessToken=" + AccountManager.getAccessToken());
            webView.setWebViewClient(new SmartWebViewClient(webView) {
                @Override
                protected Map<String, String> onHeaders(String url) {
                    // Null here means no extra headers are added for any URL.
                    return null;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // onHeaders always returns null in this subclass, so this branch never runs
                    // and every navigation goes to the superclass handling.
                    if (onHeaders(url) != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        view.loadUrl(url, onHeaders(url));
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }
}
