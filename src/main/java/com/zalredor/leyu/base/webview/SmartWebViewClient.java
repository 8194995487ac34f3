/*
 * Base bridge client whose subclasses supply per-URL request headers through onHeaders. When
 * headers are given for an http or https navigation, shouldOverrideUrlLoading loads the URL itself
 * with those headers. Every other URL goes to BridgeWebViewClient's handling. Cookies are
 * persisted after each finished page.
 */
package com.zalredor.leyu.base.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import timber.log.Timber;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.util.Map;

public abstract class SmartWebViewClient extends BridgeWebViewClient {

    private static final String HTTP_SCHEMA = "http://";

    private static final String HTTPS_SCHEMA = "https://";

    public SmartWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    /**
     * Only logs the cookie string for url; nothing is returned.
     */
    public void getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        Timber.i("cookie = " + cookie);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        syncCookie(view.getContext());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // onHeaders is called twice per navigation, so it should return the same result for the
        // same url; null means no override.
        if (onHeaders(url) != null) {
            if (url.startsWith(HTTP_SCHEMA) || url.startsWith(HTTPS_SCHEMA)) {
                webView.loadUrl(url, onHeaders(url));
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public void syncCookie(Context context) {
        // Below API 21, CookieSyncManager must be created before sync; later versions flush
        // CookieManager directly.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    protected abstract Map<String, String> onHeaders(String url);

}
