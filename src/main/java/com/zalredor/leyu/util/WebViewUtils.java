/*
 * Builds a WebView user agent by appending the app's version code and name to the default one, and
 * clears all WebView cookies.
 */
package com.zalredor.leyu.util;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 *  专门处理WebView相关操作的工具类
 */
public class WebViewUtils {

    // 添加自定义的UserAgent
    public static String getUserAgent(WebView webView){
        // Nothing separates the default agent from the suffix, so the result reads
        // <default>versioncode=<code>/LyAndroid/<name>.
        return webView.getSettings().getUserAgentString()
                + "versioncode=" + AppInfoUtils.getVersionCode(webView.getContext())
                 + "/LyAndroid/" + AppInfoUtils.getVersionName(webView.getContext());
    }

    // 清理Cookie
    public static void resetCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies stay accepted afterwards; session cookies and then all cookies are removed.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

}
