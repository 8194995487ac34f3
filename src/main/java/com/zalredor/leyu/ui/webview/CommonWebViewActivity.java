/*
 * Shows a web page in a WebView and turns some result URLs from the payment pages on
 * api.app.example into native actions. start passes the page URL and an optional target URI in the
 * intent. killMyself routes to the URI from UrlRouter when one is found, then finishes. The
 * installed WebViewClient adds headers from getTokens to requests, sets the screen title when a
 * page finishes, and catches the charge-success, payout-success, set-password and modify-password
 * result URLs. One loading dialog is created lazily and shared by payment reporting and account
 * checking.
 */
package com.zalredor.leyu.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.webview.BaseWebViewActivity;
import com.zalredor.leyu.base.webview.SmartWebViewClient;
import com.zalredor.leyu.helper.DataRefresher;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.NetworkUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;

import java.util.Map;

public class CommonWebViewActivity extends BaseWebViewActivity {

    /**
     * Stays null until the first showLoadingDialog call, and is reused after that.
     */
    private Dialog loadingDialog;

    /**
     * 设置支付密码后重新校验账户
     */
    private void verifyAccount() {
        showLoadingDialog();
        // On success the user info has been reloaded and the page closes through killMyself. On
        // failure the session is marked as logged out and the page stays open.
        AccountManager.loadUserInfo(this, new IAccountChecker.AccountCallback() {
            @Override
            public void onSuccess() {
                hideLoadingDialog();
                killMyself();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoadingDialog();
                AppSession.getInstance().loggedIn = false;
            }
        });
    }

    public static void start(Activity activity, String url) {
        // Same as the three-argument start with no target URI, which is stored as a null extra.
        start(activity, url, null);
    }

    public static void start(Activity activity, String url, String uri) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebViewActivity.class);
        intent.putExtra("load_url", url);
        intent.putExtra("extra_target_uri", uri);
        activity.startActivity(intent);
    }

    /**
     * 支付结果页：刷新数据后延时通知
     */
    private void reportPayment(final String url, final int type) {
        // The member tab is shown 1500 ms after the refresh starts, and a non-cancelable dialog
        // blocks the screen in the meantime.
        DataRefresher.refreshData(url);
        showLoadingDialog();
        // The handler posts to the main looper, so hiding the dialog and navigating run on the UI
        // thread. This activity is not finished here.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                AppManager.getInstance().navigateTo(type);
            }
        }, 1500L);
    }

    @Override
    protected void hideLoadingDialog() {
        // Calling this before any show, or twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        String uri = UrlRouter.getTargetUri(this);
        // Routing happens before finish, so the target screen is started while this activity is
        // still alive.
        if (!TextUtils.isEmpty(uri)) {
            UrlRouter.routeUrl(this, uri);
        }
        finish();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles that contain a dot are skipped, so a title like "page.html" never replaces the
        // header. The text set comes from view.getTitle(), not from the title argument.
        if (!TextUtils.isEmpty(title) && !title.contains(".")) {
            mTvTitle.setText(view.getTitle());
        }
    }

    @Override
    protected void onReload() {
        // Without a network connection only a toast is shown, and the page status and WebView are
        // left as they were.
        if (NetworkUtil.isNetworkAvailable(this)) {
            setPageStatus(65283);
            mSmartWebView.reload();
        } else {
            ToastUtils.showShortToast("网络不给力,请检查网络配置");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String url = mSmartWebView.getUrl();
        // On return to this screen, only pages on api.app.example are reloaded, with fresh headers
        // (the token only when that is the API host); other pages are left as they are.
        if (!TextUtils.isEmpty(url) && url.startsWith("https://api.app.example")) {
            mSmartWebView.loadUrl(url, getTokens(url));
        }
    }

    @Override
    protected void setWebViewClient() {
        mSmartWebView.setWebViewClient(new SmartWebViewClient(mSmartWebView) {
            @Override
            protected Map<String, String> onHeaders(String url) {
                // Headers are computed again for each URL the client loads, so they follow the
                // current host.
                return getTokens(url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title) && !title.contains(".")) {
                    mTvTitle.setText(webView.getTitle());
                }
                // Runs on every finished page, whether or not the title was updated.
                refreshCloseWebViewBtn(webView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error switches the page status, even after the base handling.
                setPageStatus(65284);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL, so for each caught result
                // URL the current page stays put while the native action runs.
                boolean result = true;
                // Charge success and payout success both go back to the member tab, 2.
                if (url.startsWith("https://api.app.example/weibopay/result/charge-success")) {
                    reportPayment(url, 2);
                } else if (url.startsWith("https://api.app.example/weibopay/result/payout-success")) {
                    reportPayment(url, 2);
                } else if (url.startsWith("https://api.app.example/weibopay/result/set-password")) {
                    LogUtils.logMessage("set_pay_password");
                    // After the payment password is set, the account is checked again, and the
                    // page closes only if that check succeeds.
                    verifyAccount();
                } else if (url.startsWith("https://api.app.example/weibopay/result/modify-password")) {
                    // A password change closes the page at once, without reloading account data.
                    killMyself();
                } else {
                    // Every other URL is left to the base client to decide.
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        });
    }

    @Override
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // The style is applied only when the dialog is created, while the content view below
            // is set again on each show.
            loadingDialog = new Dialog(this, R.style.photo_dialog_style);
        }
        loadingDialog.setContentView(R.layout.dialog_load);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Because the dialog cannot be cancelled, neither back nor an outside touch closes it, and
        // only hideLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
