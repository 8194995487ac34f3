package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stand-in for JsBridge's BridgeWebViewClient: puts the page side of the bridge into each finished page.
public class BridgeWebViewClient extends WebViewClient {
    /** The page side of the bridge, in the app's assets. */
    public static final String BRIDGE_SCRIPT = "WebViewJavascriptBridge.js";

    private boolean mInject = true;

    public BridgeWebViewClient(BridgeWebView webView) {
    }

    /** Whether finished pages get the bridge script; a page that brings its own copy turns it off. */
    public void isInject(boolean inject) {
        mInject = inject;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mInject) {
            BridgeUtil.webViewLoadLocalJs(view, BRIDGE_SCRIPT);
        }
    }
}
