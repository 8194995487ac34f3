/*
 * Page-callable handler, named "loadSomeJs", that loads eight script files from the app into the
 * current page in the order listed and then replies "success". The incoming data is ignored. The
 * reply goes out as soon as the loads have been requested; nothing here checks whether any script
 * ran.
 */
package com.zalredor.leyu.base.webview;

import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class LoadJs implements IRegisterFunc {

    private SmartWebView mSmartWebView;

    public LoadJs(SmartWebView smartWebView) {
        mSmartWebView = smartWebView;
    }

    @Override
    public void execute(String data, CallBackFunction function) {
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "egret.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "egret.web.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "eui.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "res.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "tween.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "game.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "promise.min.js");
        BridgeUtil.webViewLoadLocalJs(mSmartWebView, "particle.min.js");
        function.onCallBack("success");
    }

    @Override
    public String getFuncName() {
        return "loadSomeJs";
    }
}
