/*
 * Full-screen activity that shows the game inside a SmartWebView and signs in by putting the
 * stored access token into the first URL it loads. init sets the page status, installs the web
 * view client and registers the web functions before it loads the page, so they are in place
 * before the first load. The web view is paused and resumed with the activity and torn down in
 * onDestroy. The null checks in the lifecycle methods rely on onDestroy clearing the field. Back
 * presses walk the web history first; once that history is empty, they close this page and open
 * MainActivity.
 */
package com.zalredor.leyu.ui.game.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.base.webview.LoadJs;
import com.zalredor.leyu.base.webview.PageReloadFunc;
import com.zalredor.leyu.base.webview.RouterFunc;
import com.zalredor.leyu.base.webview.ShareFunc;
import com.zalredor.leyu.base.webview.SmartWebView;
import com.zalredor.leyu.base.webview.SmartWebViewClient;
import com.zalredor.leyu.helper.GestureHelper;
import com.zalredor.leyu.ui.game.contract.GameContracts;
import com.zalredor.leyu.ui.game.presenter.GamePresenter;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.util.NetworkUtil;
import com.zalredor.leyu.util.ToastUtils;

import java.util.Map;

public class GameWebViewActivity extends BaseActivity implements GestureHelper.AuthListener, GameContracts.GameView {


    @BindView(R.id.smart_web_view)
    SmartWebView mSmartWebView;


    /**
     * Launches the screen from any activity with no extras, so the page depends only on
     * AccountManager for its token.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GameWebViewActivity.class));
    }

    /**
     * RouterFunc and ShareFunc receive this activity for both arguments, while LoadJs and
     * PageReloadFunc act on the web view itself.
     */
    private void registerWebFuncs() {
        mSmartWebView.registerFunc(new RouterFunc(this,this));
        mSmartWebView.registerFunc(new LoadJs(mSmartWebView));
        mSmartWebView.registerFunc(new ShareFunc(this,this));
        mSmartWebView.registerFunc(new PageReloadFunc(mSmartWebView));
    }

    private void setupWebViewClient() {
        SmartWebViewClient webViewClient = new SmartWebViewClient(mSmartWebView) {
            @Override
            protected Map<String, String> onHeaders(String url) {
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // After the default handling, a load error moves the page to status 65284;
                // onReload moves it back to 65283 when a retry starts.
                setPageStatus(65284);
            }
        };
        webViewClient.isInject(false);
        mSmartWebView.setWebViewClient(webViewClient);
    }
    private void hideSystemUi() {
        // IMMERSIVE_STICKY exists only from KitKat on, so older devices keep their system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | //隐藏状态栏
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    protected GamePresenter createPresenter() {
        return new GamePresenter(this);
    }
    /**
     * Called through GestureHelper.AuthListener; when it reports the UI as not visible, the
     * immersive flags are applied again.
     */
    @Override
    public void onUiVisibilityChanged(boolean visible) {
        if (!visible) {
            hideSystemUi();
        }
    }

    public void finishPage() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_game_web_view;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected void goBack() {
        // Web history takes priority: the activity is finished and MainActivity launched with 2
        // only when the web view cannot go back.
        if (mSmartWebView.canGoBack()) {
            mSmartWebView.goBack();
        }else {
            finishPage();
            MainActivity.launch(this,2);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setPageStatus(65283);
        setupWebViewClient();
        registerWebFuncs();
        // The login URL carries the current access token from AccountManager as its query value;
        // it must load after the client and functions above are installed.
        mSmartWebView.loadUrl("https://api.app.example/user/auth/login?accessToken="+AccountManager.getAccessToken());
        GestureHelper.register(this,this);
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and loading stopped before the clients are cleared and the view
        // destroyed, so no web callbacks reach this activity afterwards. The field is then nulled
        // so onPause and onResume skip it.
        if (mSmartWebView != null) {
            mSmartWebView.loadUrl("about:blank");
            mSmartWebView.stopLoading();
            mSmartWebView.setWebChromeClient(null);
            mSmartWebView.setWebViewClient(null);
            mSmartWebView.destroy();
            mSmartWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the system never finishes the activity directly; goBack decides
        // what happens instead.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause and, in onResume, resumed only
        // after super.onResume, so it runs only while the activity is active.
        if (mSmartWebView != null) {
            mSmartWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onReload() {
        // A reload is tried only when a network is available; otherwise the page status stays as
        // it is and a short toast asks the user to check the network.
        if (NetworkUtil.isNetworkAvailable(GameWebViewActivity.this)) {
            mSmartWebView.reload();
            setPageStatus(65283);
        } else {
            ToastUtils.showShortToast("网络不给力,请检查网络配置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSmartWebView != null) {
            mSmartWebView.onResume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus again, for example after a dialog closes, can bring the bars back, so they
        // are hidden again.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * The GameView callbacks below have empty bodies, so presenter calls to them have no visible
     * effect.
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
    public void dealFailure(int errorCode, String message) {

    }
}
