/*
 * Shows a time-deposit product page. It hosts a TimeDepositFirstFragment in fl_content and puts a
 * buy button below it. Callers can open it plain, with a list position extra or with a target URI
 * extra. init reads the position, passes it to the fragment through its arguments and wires the
 * button. A tap checks login, then account opening, and only then starts the invest screen with
 * the product id the fragment reports as selected. updateBuyButton lets other code set the
 * button's visibility, enabled state and label.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.time.contract.TimeDepositStubContract;
import com.zalredor.leyu.ui.time.presenter.TimeDepositInfoPresenter;
import com.zalredor.leyu.ui.time.view.fragment.TimeDepositFirstFragment;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.UrlRouter;

public class TimeDepositActivity extends BaseActivity implements TimeDepositStubContract.TimeDepositStubView {

    /**
     * Assigned by TimeDepositActivity_ViewBinding, so it must be bound before init attaches the
     * click listener.
     */
    @BindView(R.id.btn_immediate_buy)
    Button mBtnImmediateBuy;
    private TimeDepositFirstFragment firstFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TimeDepositActivity.class);
        activity.startActivity(intent);
    }

    public static void startWithPosition(Activity activity, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, TimeDepositActivity.class);
        intent.putExtra("extra_position", position);
        activity.startActivity(intent);
    }

    public static void startWithUri(Activity activity, String url) {
        Intent intent = new Intent(activity, TimeDepositActivity.class);
        intent.putExtra("extra_target_uri", url);
        activity.startActivity(intent);
    }

    /**
     * Converts a plain launch intent, with no extras, into its URI string through UrlRouter.
     */
    public static String getIntentUri(Activity activity) {
        return UrlRouter.toUriString(new Intent(activity, TimeDepositActivity.class));
    }

    protected TimeDepositInfoPresenter createPresenter() {
        return new TimeDepositInfoPresenter(this);
    }

    @Override
    public void dealFailure(int errCode, String msg) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_time_deposit;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getTitleLayout() {
        return R.layout.title_red_background;
    }

    /**
     * List position taken from the launch extra, 0 when absent, and forwarded to the fragment's
     * arguments.
     */
    private int position;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setPageStatus(65283);
        // Must be read before showFirstFragment, which copies position into the fragment's bundle.
        position = getIntent().getIntExtra("extra_position", 0);
        showFirstFragment();
        mBtnImmediateBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: a logged-out user is sent to login and nothing else
                // happens.
                if (!AccountManager.isLoggedIn()) {
                    LoginActivity.startLogin(TimeDepositActivity.this);
                    return;
                }
                // When requireOpenAccount returns false, the invest screen is not opened.
                if (!AccountManager.requireOpenAccount(TimeDepositActivity.this, TimeDepositActivity.this)) {
                    return;
                }
                TimeDepositInvestActivity.start(TimeDepositActivity.this, getSelectedProductId());
            }
        });

        LogUtils.logMessage("dingqi_page");
    }

    @Override
    protected void onTitleLayoutInit(View titleView) {
        titleView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void updateBuyButton(boolean visibility, boolean enable) {
        mBtnImmediateBuy.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBtnImmediateBuy.setEnabled(enable);
        // Visibility and enabled state are set separately, and only enable picks the label. For
        // example, (true, false) shows a disabled button reading "售罄".
        mBtnImmediateBuy.setText(enable ? "立即购买" : "售罄");
    }

    public void showFirstFragment() {
        // The fragment is created once and reused, so its arguments hold the position from the
        // first call only. Each call still replaces the container's content.
        if (firstFragment == null) {
            firstFragment = new TimeDepositFirstFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_position", position);
            firstFragment.setArguments(bundle);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, firstFragment).commitAllowingStateLoss();
    }

    public int getSelectedProductId() {
        // Returns 0 until the fragment exists.
        return firstFragment != null ? firstFragment.getSelectedProductId() : 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this);
    }
}
