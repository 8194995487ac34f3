/*
 * A bridge-enabled WebView that, in every constructor, adds a horizontal progress bar as a child,
 * hands it to its own SmartWebChromeClient and applies common settings. registerFunc exposes an
 * IRegisterFunc to page script under the name from getFuncName. callFunc calls a page-side handler
 * and routes its reply to ICallFunc.call. setCookie writes a cookie and persists it. Callers that
 * need title updates should use getChromeClient rather than install another chrome client, because
 * replacing it would stop the progress bar updates.
 */
package com.zalredor.leyu.base.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.R;
import com.zalredor.leyu.util.WebViewUtils;

public class SmartWebView extends BridgeWebView {

    /**
     * Height in pixels, since LayoutParams take pixel sizes; getProgressView reads it during
     * construction.
     */
    private int mProgressHeight = 8;

    private SmartWebChromeClient mChromeClient;


    public SmartWebView(Context context) {
        super(context);
        initSmartWebView();
    }

    public SmartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSmartWebView();
    }

    public SmartWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSmartWebView();
    }

    private void initSmartWebView() {
        ProgressBar progressBar = getProgressView();
        mChromeClient = new SmartWebChromeClient();
        if (progressBar != null) {
            addView(progressBar);
            mChromeClient.setProgressBar(progressBar);
        }
        initWebViewSetting();
        setWebChromeClient(mChromeClient);
    }

    public void callFunc(final ICallFunc func) {  //调用H5函数
        if (func == null) {
            throw new IllegalArgumentException("event can not null!");
        }
        // The page's reply string is passed unchanged to func.call.
        callHandler(func.getFuncName(), func.getParamsData(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                func.call(data);
            }
        });
    }

    public SmartWebChromeClient getChromeClient() {
        return mChromeClient;
    }

    public ProgressBar getProgressView() {     //获取进度条
        // Each call creates a new bar; the caller is responsible for attaching it.
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        ViewGroup.LayoutParams progressLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mProgressHeight);
        progressBar.setLayoutParams(progressLp);
        progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.web_progress_bar_states));
        return progressBar;
    }


    @SuppressWarnings("all")
    protected void initWebViewSetting() {   //WebView初始化设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // Fixes text zoom at 100 percent so the system font size setting does not rescale page
        // text.
        webSettings.setTextZoom(100);
        // The user agent comes from WebViewUtils and replaces the default string.
        webSettings.setUserAgentString(WebViewUtils.getUserAgent(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void registerFunc(final IRegisterFunc func) {
        if (func == null) {
            throw new IllegalArgumentException("register func can't null!");
        }
        // Page script invokes this handler by the func's name; the callback lets the func reply to
        // the page.
        registerHandler(func.getFuncName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                func.execute(data, callBack);
            }
        });
    }

    public boolean setCookie(String path, String cookie) {
        // createInstance must be called before CookieSyncManager.getInstance is used on older API
        // levels.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(path, cookie);
        String newCookie = cookieManager.getCookie(path);
        // Below API 21, cookies are persisted through CookieSyncManager.sync; from 21 on, through
        // CookieManager.flush.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        // True when a cookie string is present for path after the write; this read happens before
        // the sync or flush.
        return !TextUtils.isEmpty(newCookie);
    }

}
