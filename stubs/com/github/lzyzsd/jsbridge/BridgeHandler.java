package com.github.lzyzsd.jsbridge;

// Stand-in for JsBridge's BridgeHandler: a native function the page can call by name.
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
