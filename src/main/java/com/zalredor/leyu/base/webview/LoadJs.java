package com.zalredor.leyu.base.webview;

import com.github.lzyzsd.a.b_2;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class LoadJs implements IRegisterFunc {

    private SmartWebView mSmartWebView;

    public LoadJs(SmartWebView smartWebView) {
        mSmartWebView = smartWebView;
    }

    @Override
    public void execute(String data, CallBackFunction function) {
        b_2.a(mSmartWebView, "egret.min.js");
        b_2.a(mSmartWebView, "egret.web.min.js");
        b_2.a(mSmartWebView, "eui.min.js");
        b_2.a(mSmartWebView, "res.min.js");
        b_2.a(mSmartWebView, "tween.min.js");
        b_2.a(mSmartWebView, "game.min.js");
        b_2.a(mSmartWebView, "promise.min.js");
        b_2.a(mSmartWebView, "particle.min.js");
        function.onCallBack("success");
    }

    @Override
    public String getFuncName() {
        return "loadSomeJs";
    }
}
