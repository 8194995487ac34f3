package com.github.lzyzsd.jsbridge;

import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Stand-in for JsBridge's BridgeUtil: runs a script from the app's assets in the page.
public class BridgeUtil {
    private static final String TAG = "JsBridge";

    public static void webViewLoadLocalJs(WebView view, String path) {
        try {
            InputStream in = view.getContext().getAssets().open(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Runs the script with evaluateJavascript, where JsBridge passes it to loadUrl as
                // a javascript: address.
                view.evaluateJavascript(out.toString("UTF-8"), null);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "asset script not loaded: " + path, e);
        }
    }
}
