package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// Stand-in for JsBridge's BridgeWebView: the page and the app call each other's handlers by name, with answers.
public class BridgeWebView extends WebView {
    /** Name under which the page side (BridgeWebViewClient.BRIDGE_SCRIPT) reaches this view. */
    public static final String JS_INTERFACE = "AndroidBridge";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mUniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call handler under name. */
    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** Calls the page's handler under name; its answer goes to callBack. */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        String callbackId = null;
        if (callBack != null) {
            callbackId = "java_cb_" + (++mUniqueId);
            mCallbacks.put(callbackId, callBack);
        }
        // Sends name, data and callback id as separate quoted arguments, where JsBridge sends one
        // JSON message.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + quote(name) + "," + quote(data) + "," + quote(callbackId) + ");", null);
    }

    private static String quote(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    // The page calls these on a background thread; handlers run on the main thread.
    private class JsInterface {

        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(name);
                    if (handler == null) {
                        Log.w("JsBridge", "no handler registered for " + name);
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null) {
                                evaluateJavascript("WebViewJavascriptBridge._handleResponseFromNative(" + quote(callbackId) + "," + quote(answer) + ");", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = mCallbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
