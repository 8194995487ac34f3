/*
 * Shows the app name, the installed version and two official account names, and lets the user
 * check for an update or open a company introduction page. On every resume the presenter is asked
 * to compare the installed version code, and its answer arrives in showUpdateVersion. That method
 * stores the response and update type, which the version row's click handler later reads. Company
 * info is first shown from a JSON cache in shared preferences when one exists, and a fresh load is
 * requested from the presenter on every path.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.update.UpdateChecker;
import com.zalredor.leyu.helper.update.UpdateVersion;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;
import com.zalredor.leyu.ui.member.contract.UpdateVersionContract;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.ui.member.presenter.AppInfoPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.ToastUtils;

public class AboutOurActivity extends BaseActivity implements UpdateVersionContract.UpdateVersionView {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_we_chat_account)
    TextView mTvWeChatAccount;
    @BindView(R.id.tv_we_bo_account)
    TextView mTvWeBoAccount;
    @BindView(R.id.ll_version_update)
    LinearLayout mLlVersionUpdate;
    @BindView(R.id.rl_version_update)
    RelativeLayout mRlVersionUpdate;
    @BindView(R.id.tv_new_version_name)
    TextView mTvNewVersionName;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    /**
     * Last response passed to showUpdateVersion. It stays null until the first version check
     * answers, and checkUpdate then falls back to UpdateChecker.
     */
    private UpdateVersionResp versionResp;

    /**
     * Needs companyResp and its data to be non-null. A null here throws inside init's try block,
     * which then just requests a fresh load.
     */
    private void showCompanyInfo(CompanyResp companyResp) {
        mTvWeChatAccount.setText(companyResp.data.officialWeChat);
        mTvWeBoAccount.setText(companyResp.data.officialWeibo);
    }

    /**
     * Copied from the last version response, where 0 is treated as no update available. It
     * defaults to 0, so a tap before any response arrives only shows the up-to-date toast.
     */
    private int updateType;

    /**
     * If updateType is 0, a toast says the app is already up to date. Otherwise the stored
     * response is reused when present, so a second request is avoided. Without a stored response,
     * UpdateChecker runs its own check.
     */
    private void checkUpdate() {
        if (updateType == 0) {
            ToastUtils.showShortToast("已是最新版本");
        } else {
            if (versionResp != null) {
                new UpdateVersion(this).checkUpdate(versionResp, false);
            } else {
                UpdateChecker.getInstance(this).checkUpdate(this, false);
            }
        }

    }

    protected AppInfoPresenter createPresenter() {
        return new AppInfoPresenter(this);
    }

    /**
     * Presenter callback. It expects updateVersionResp.data to be non-null, and it hides the
     * new-version indicator when update_type is 0 and shows it otherwise.
     */
    @Override
    public void showUpdateVersion(UpdateVersionResp updateVersionResp) {
        versionResp = updateVersionResp;
        updateType = updateVersionResp.data.update_type;
        mTvNewVersionName.setText(updateVersionResp.data.version_name);
        if (updateType == 0) {
            mLlVersionUpdate.setVisibility(View.GONE);
        } else {
            mLlVersionUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_our;
    }

    @Override
    protected IPresenter getPresenter() {

        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_about_our);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The installed version is shown with a leading "V", for example "V2.3.0".
     */
    @Override
    protected void init(Bundle savedInstanceState, View mContentView) {
        setPageStatus(65283);
        mTvAppName.setText(getString(R.string.leyu_wallet));
        mTvVersionName.setText("V" + AppInfoUtils.getVersionName(this));
        try {
            // The cached text is parsed and shown first, then loadCompanyInfo is requested anyway.
            // The cache only fills the fields early.
            String companyInfo = SpUtil.getString(this, "le_yu_company_info");
            if (TextUtils.isEmpty(companyInfo)) {
                ((AppInfoPresenter) mPresenter).loadCompanyInfo();
            } else {
                CompanyResp companyResp = JsonUtils.fromJson(companyInfo, CompanyResp.class);
                showCompanyInfo(companyResp);
                ((AppInfoPresenter) mPresenter).loadCompanyInfo();
            }
        } catch (Exception e) {
            ((AppInfoPresenter) mPresenter).loadCompanyInfo();
        }
    }

    @OnClick({R.id.rl_version_update, R.id.rl_company_introuce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_version_update:
                checkUpdate();
                break;
            case R.id.rl_company_introuce:
                CommonWebViewActivity.start(AboutOurActivity.this,
                        "https://api.wallet.example/weibopay/help/regard?regard=introduce");
                break;
            default:
                break;
        }
    }

    /**
     * The check runs on each resume, not only on creation, so coming back to this screen refreshes
     * the update indicator and the stored updateType.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int currentVersionCode = AppInfoUtils.getVersionCode(this);
        ((AppInfoPresenter) mPresenter).checkVersion(currentVersionCode);
    }

    @Override
    public void dealFailure(int code, String msg) {

    }

}
