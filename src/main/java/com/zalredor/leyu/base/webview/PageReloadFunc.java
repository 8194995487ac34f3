/*
 * Page-callable handler, named "pageReload", that loads a fixed login URL with the current access
 * token appended; data is ignored and no reply is sent.
 */
package com.zalredor.leyu.base.webview;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.app.AccountManager;

public class PageReloadFunc implements IRegisterFunc {

    private SmartWebView mSmartWebView;

    public PageReloadFunc(SmartWebView smartWebView) {
        this.mSmartWebView = smartWebView;
    }

    @Override
    public void execute(String data, CallBackFunction function) {
        String baseUrl = "https://api.app-service.example/user/auth/login?accessToken=";
        // The token is read on each call, so the latest one is used; a null token becomes the text
        // "null".
        String url = baseUrl + AccountManager.getAccessToken();
        mSmartWebView.loadUrl(url);
    }

    @Override
    public String getFuncName() {
        return "pageReload";
    }
}
