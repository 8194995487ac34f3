package com.github.lzyzsd.jsbridge;

// Stand-in for JsBridge's CallBackFunction: receives the answer of a call across the bridge.
public interface CallBackFunction {
    void onCallBack(String data);
}
