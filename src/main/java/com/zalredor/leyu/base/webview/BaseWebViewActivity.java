/*
 * Shows a web page under a custom title bar. init installs a web view client that adds the access
 * token to requests for the app's own API host, registers the handlers the page can call by name,
 * and loads the URL passed in the intent. The back key and the left title icon step back through
 * the web view's history before closing the screen, and the close icon shows once there is history
 * behind the current page. Subclasses change this by overriding registerJsFunc, setWebViewClient,
 * getTokens or isShowCloseWebViewBtn.
 */
package com.zalredor.leyu.base.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：WebView页面基类，注册路由、分享相关的js方法
 * <p/>
 * 若其他版块继承 只注册对应的js方法
 */
public class BaseWebViewActivity extends BaseActivity implements IView, SmartWebChromeClient.OnReceivedTitleListener {

    /**
     * 上个页面传入的 需要处理此页面要加载的URL
     */
    public static final String EXTRA_LOAD_URL = "load_url";
    /**
     * Header name under which getTokens sends the token.
     */
    public static final String ACCESS_TOKEN = "accessToken";
    @BindView(R.id.smart_web_view)
    public SmartWebView mSmartWebView;
    public RouterFunc mRouterFunc;
    public ShareFunc mShareFunc;
    protected ImageView mIvLeftIcon, mIvClosePage, mIvRightIcon;
    protected TextView mTvTitle, mTvRightText;


    /**
     * 创建WebViewClient，请求头中带上Token
     */
    private SmartWebViewClient getSmartWebViewClient() {
        return new SmartWebViewClient(mSmartWebView) {

            @Override
            protected Map<String, String> onHeaders(String url) {
                // Every URL the client loads gets its headers from getTokens, so only the API host
                // receives the token.
                return getTokens(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Titles containing a dot are skipped and the previous text stays; for example
                // "index.html" is not shown, but "Orders" is.
                if (!TextUtils.isEmpty(title) && !title.contains(".")) {
                    mTvTitle.setText(view.getTitle());
                }
                // Runs after every finished page because the history length may have changed.
                refreshCloseWebViewBtn(view);
            }
        };
    }

    /**
     * Token只带给本应用API域名下的页面，其他域名的请求头为空
     */
    protected Map<String, String> getTokens(String url) {
        Map<String, String> map = new HashMap<>();
        // A null URL gives a null host, so the map comes back empty rather than failing.
        String host = url == null ? null : Uri.parse(url).getHost();
        // Hosts are compared case-insensitively, so "API.Example" matches "api.example"; any other
        // host, or a URL with no host, gets an empty map.
        if (host != null && host.equalsIgnoreCase(Uri.parse(RetrofitClient.BASE_URL).getHost())) {
            map.put(ACCESS_TOKEN, AccountManager.getAccessToken());
        }
        return map;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected int getTitleLayout() {
        return R.layout.layout_webview_title;
    }

    protected void refreshCloseWebViewBtn(WebView view) {
        if (isShowCloseWebViewBtn()) {
            // Index 0 is the first page with nothing behind it, so the close icon stays hidden
            // there; from the second page on it is shown.
            if (view.copyBackForwardList().getCurrentIndex() > 0) {
                mIvClosePage.setVisibility(View.VISIBLE);
            } else {
                mIvClosePage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected IPresenter getPresenter() {
        // No presenter; the IView callbacks below are empty as well.
        return null;
    }

    @Override
    protected void goBack() {
        // Leaves the screen only when the web view has no page to go back to.
        if (mSmartWebView.canGoBack()) {
            mSmartWebView.goBack();
        } else {
            killMyself();
        }
    }

    protected void hideGoBackAndCloseBtn() {
        mIvLeftIcon.setVisibility(View.GONE);
        mIvClosePage.setVisibility(View.GONE);
    }

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        setPageStatus(65283);
        StatusBarUtils.setStatusBarDarkMode(this);
        // The client is set before loadUrl so the first page already gets its headers and its
        // title handling.
        setWebViewClient();
        registerJsFunc();
        Intent intent = getIntent();
        String loadUrl = intent.getStringExtra(EXTRA_LOAD_URL);
        mSmartWebView.getChromeClient().setReceivedTitleListener(this);
        // The first request carries the same token headers as later requests made through the
        // client.
        mSmartWebView.loadUrl(loadUrl, getTokens(loadUrl));
        mIvClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
        mSmartWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling never runs.
                return true;
            }
        });

    }

    protected void setWebViewClient() {
        mSmartWebView.setWebViewClient(getSmartWebViewClient());
    }

    protected boolean isShowCloseWebViewBtn() {
        // When a subclass returns false, refreshCloseWebViewBtn leaves the close icon's visibility
        // unchanged.
        return true;
    }

    @Override
    protected void onTitleLayoutInit(View titleLayout) {
        mIvLeftIcon = titleLayout.findViewById(R.id.iv_left_icon);
        mIvClosePage = titleLayout.findViewById(R.id.iv_close_page);
        mTvTitle = titleLayout.findViewById(R.id.tv_title);
        mIvRightIcon = titleLayout.findViewById(R.id.iv_right_icon);
        mTvRightText = titleLayout.findViewById(R.id.tv_right_text);

        mIvLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        mIvClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
    }

    @Override
    protected void setRightText(CharSequence text, final View.OnClickListener listener) {
        // Text and icon share the right slot; showing one hides the other.
        mIvRightIcon.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText(text);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used only on click, so a null one fails at that point, not here.
                listener.onClick(v);
            }
        });
    }

    protected void setRightText(CharSequence text, int color, final View.OnClickListener listener) {
        mIvRightIcon.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText(text);
        // Takes a color value, not a resource id.
        mTvRightText.setTextColor(color);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    @Override
    protected void setRightImage(int resId, final View.OnClickListener listener) {
        // Mirror of setRightText: the icon is shown and the text hidden.
        mIvRightIcon.setVisibility(View.VISIBLE);
        mTvRightText.setVisibility(View.GONE);
        mIvRightIcon.setImageResource(resId);
        mIvRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Loading, message and failure callbacks have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dealFailure(int code, String message) {

    }

    /**
     * 注册相关的js方法，按模块进行注册
     */
    protected void registerJsFunc() {
        // Handlers are registered before the page loads so they exist when its script calls them.
        mRouterFunc = new RouterFunc(this, this);
        mShareFunc = new ShareFunc(this, this);
        // Kept only in the web view's registry, not in a field.
        NavShareFunc mNavShareFunc = new NavShareFunc(this);
        mSmartWebView.registerFunc(mRouterFunc);
        mSmartWebView.registerFunc(mShareFunc);
        mSmartWebView.registerFunc(mNavShareFunc);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回操作
                goBack();
                // The back key is always consumed here; goBack decides between history and
                // finishing.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        //退出WebView释放相应资源
        if (mSmartWebView != null) {
            // Blank page and stop come first so the current page stops running before its clients
            // are detached and the view is destroyed.
            mSmartWebView.loadUrl("about:blank");
            mSmartWebView.stopLoading();
            mSmartWebView.setWebChromeClient(null);
            mSmartWebView.setWebViewClient(null);
            mSmartWebView.destroy();
            // Cleared so the null checks in onResume and onPause skip a destroyed view.
            mSmartWebView = null;
        }
        super.onDestroy();
    }

    public void killMyself() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mSmartWebView != null) {
            mSmartWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mSmartWebView != null) {
            // The web view is paused before the activity's own pause; onResume resumes it only
            // after the activity's.
            mSmartWebView.onPause();
        }
        super.onPause();
    }

    /**
     * 获取到标题的回调
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }
}
