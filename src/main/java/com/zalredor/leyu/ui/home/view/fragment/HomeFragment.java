/*
 * Runs the app's home screen. It shows one of three layouts (logged out, logged in without an
 * opened account, account opened), asks a presenter for the home payload and the unread-message
 * count, and draws the notices, banners, product rates and asset amounts that come back. Loading
 * starts from onResume, lazy visibility and setUserVisibleHint through checkAccountAndLoad. That
 * method first loads user info when the session flag is still false, and then refreshData runs
 * only once views are bound and the page is visible. The last payload stays in homeData for asset
 * masking and banner clicks. A saved preference decides whether amounts are masked.
 */
package com.zalredor.leyu.ui.home.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.ui.game.preload.GameResourcePreloader;
import com.zalredor.leyu.ui.home.contract.HomeContract;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;
import com.zalredor.leyu.ui.home.presenter.HomePresenter;
import com.zalredor.leyu.ui.home.view.activity.AssetsDetailActivity;
import com.zalredor.leyu.ui.home.view.activity.CurrentDepositsActivity;
import com.zalredor.leyu.ui.home.view.activity.EarningsActivity;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;
import com.zalredor.leyu.ui.member.view.activity.MessageCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.member.view.activity.WithdrawActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositRecordActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.TextSpanUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.BannerView;
import com.zalredor.leyu.widget.FooterBannerView;
import com.zalredor.leyu.widget.MonitorScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Beyond the presenter's view callbacks, this fragment is also the banner, footer-banner and
 * scroll listener. showBanners, showFooterBanner and init register it with those widgets.
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView, BannerView.OnBannerItemClickListener, FooterBannerView.IFooterBannerClickListener, MonitorScrollView.ScrollViewListener {

    /**
     * Dark message icon. It shows only after the page has scrolled down, and only for a logged-in
     * user with an opened account. Its twin mIvMessagewhite is the variant used at the top of the
     * page.
     */
    @BindView(R.id.home_tv_message)
    ImageView mTvMessage;
    @BindView(R.id.iv_bg_header_not_logged)
    ImageView mIvBgHeaderNotLogged;
    @BindView(R.id.iv_money_show)
    ImageView mIvMoneyShow;
    @BindView(R.id.iv_add_rate_descs)
    ImageView mIvAddRateDescs;
    @BindView(R.id.tv_current_rate)
    TextView mTvCurrentRate;
    @BindView(R.id.tv_current_desc)
    TextView mTvCurrentDesc;
    @BindView(R.id.tv_time_rate)
    TextView mTvTimeRate;
    @BindView(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.banner_view)
    BannerView mBannerView;
    @BindView(R.id.ll_image_view)
    LinearLayout mLlImageView;
    @BindView(R.id.rl_time_deposit)
    RelativeLayout mRlTimeDeposit;
    @BindView(R.id.rl_current_deposit)
    RelativeLayout mRlCurrentDeposit;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.vf_notice)
    ViewFlipper mVfNotice;
    @BindView(R.id.v_notice_separator)
    View mVNoticeSeparator;
    @BindView(R.id.rl_home_notice)
    RelativeLayout mRlHomeNotice;
    @BindView(R.id.ll_recharge_withdraw)
    LinearLayout mLlRechargeWithdraw;

    //首页是否已经登陆
    @BindView(R.id.ll_home_header_login)
    LinearLayout mLlHomeHeaderLogin;
    /**
     * Product panel for users without an opened account. It is visible both when logged out and
     * when logged in without an account. mLlHomeProductInfoOpenAccount replaces it once the
     * account is opened.
     */
    @BindView(R.id.ll_home_product_info_no_account)
    LinearLayout mLlHomeProductInfoNOAccount;
    @BindView(R.id.ll_home_invest_account)
    LinearLayout mLlHomeProductInfoOpenAccount;
    @BindView(R.id.ll_home_header_not_logged)
    LinearLayout mLlHomeHeaderNotLogged;
    @BindView(R.id.home_message_white)
    ImageView mIvMessagewhite;
    @BindView(R.id.home_view_line)
    View mHomeViewLine;
    @BindView(R.id.home_product_view_line)
    View mHomeProductViewLine;
    @BindView(R.id.scroll_view)
    MonitorScrollView mScrollView;
    @BindView(R.id.footer_banner_view)
    FooterBannerView mFooterBannerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_title_divide)
    View mViewTitleDivide;
    @BindView(R.id.ll_group)
    LinearLayout mLlGroup;
    @BindView(R.id.tv_total_times)
    TextView mTvTotalTimeDeposit;
    @BindView(R.id.tv_total_currents)
    TextView mTvTotalCurrentDeposit;
    @BindView(R.id.tv_total_interest)
    TextView mTvTotalInterest;
    @BindView(R.id.iv_notice_icon)
    ImageView mIvNoticeIcon;
    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;
    @BindView(R.id.rl_banner)
    LinearLayout mRlBanner;
    @BindView(R.id.ll_total_assets)
    LinearLayout mLlTotalAssets;
    @BindView(R.id.tv_add_rate_desc_unlogin)
    TextView mTvAddRateDesc;
    @BindView(R.id.tv_new_increase)
    TextView mTvNewIncrease;
    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.ll_total_earning)
    LinearLayout mLlTotalEarning;
    @BindView(R.id.tv_yesterday_earnings)
    TextView mTvYesterdayEarnings;
    @BindView(R.id.tv_current_text)
    TextView mTvCurrentText;
    @BindView(R.id.tv_current_rate_account)
    TextView mTvCurrentRateAccount;
    @BindView(R.id.tv_time_rate_account)
    TextView mTvTimeRateAccount;
    @BindView(R.id.ll_not_login_go_invest)
    LinearLayout mLlNotLoginGoInvest;
    @BindView(R.id.home_account_sina)
    TextView mHomeAccountSina;
    /**
     * When true, amounts are masked with asterisks. The value is persisted under
     * "HOME_SHOW_OR_HIDE_ASSETS" and read back in init.
     */
    private boolean hideAssets;
    /**
     * Sum of the current and available balances, formatted by showAssetAmounts. showProducts reads
     * it for the current-deposit total, so its value there is whatever the last showAssetAmounts
     * run produced.
     */
    private String totalBalanceText;
    private Activity hostActivity;
    /**
     * Data section of the latest successful payload, or null before the first one.
     * showAssetAmounts and onBannerClick read it.
     */
    private HomeInfoResp.DataResp homeData;
    /**
     * Set by the first successful load and never cleared. After that, dealFailure only toasts, so
     * the content on screen stays.
     */
    private boolean dataLoaded;

    /**
     * Guards loadIfVisible. setUserVisibleHint can arrive before init has bound the views, and
     * refreshData touches bound views.
     */
    protected boolean viewReady = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * A single handler for every view listed in the annotation, dispatched on view.getId(). Most
     * cases drop a tap that FastClickUtil reports as too quick. The two message icons, the eye
     * toggle, the notice close button and the last two cases have no such guard.
     */
    @OnClick({2131690182, 2131690183, 2131690185, 2131689660, 2131689659, 2131690195, 2131690201, 2131690181,
            2131690189, 2131690175, 2131690221, 2131690218, 2131690177, 2131690178, 2131689909, 2131690234, 2131690208,
            2131690213, 2131689910, 2131690230})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                // The && chain short-circuits. A fast repeat tap never reaches checkLogin, and
                // requireOpenAccount is consulted only for a logged-in user. The screen opens and
                // the event is logged only if all three pass.
                if (!FastClickUtil.isFastClick() && AccountManager.checkLogin(hostActivity)) {
                    if (AccountManager.requireOpenAccount(this, hostActivity)) {
                        startActivity(new Intent(hostActivity, WithdrawActivity.class));
                        LogUtils.logMessage("Withdraw_1");
                    }
                }
                break;
            case R.id.tv_recharge:
                if (!FastClickUtil.isFastClick() && AccountManager.checkLogin(hostActivity)) {
                    if (AccountManager.requireOpenAccount(this, hostActivity)) {
                        RechargeActivity.start(hostActivity);
                        LogUtils.logMessage("Top_Up_1");
                    }
                }
                break;
            case R.id.home_tv_message:
                // Both message icons lead to the same screen through the same login and
                // open-account gates. Which icon is visible depends on scroll position.
                if (AccountManager.checkLogin(hostActivity)) {
                    if (AccountManager.requireOpenAccount(this, hostActivity)) {
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    }
                }
                break;
            case R.id.home_message_white:
                if (AccountManager.checkLogin(hostActivity)) {
                    if (AccountManager.requireOpenAccount(this, hostActivity)) {
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    }
                }
                break;
            // Goes to login with no state check.
            case R.id.btn_go_invest:
                if (!FastClickUtil.isFastClick()) {
                    LoginActivity.startLogin(hostActivity);
                }

                break;
            // Help pages open in the shared web view. onFooterBannerClick logs the same two event
            // names for footer positions 1 and 0.
            case R.id.rl_know_current_deposit:
                if (!FastClickUtil.isFastClick()) {
                    CommonWebViewActivity.start(getActivity(), "https://api.wallet.example/weibopay/help/regard");
                    LogUtils.logMessage("Guide");
                }
                break;
            case R.id.rl_funds_custody:
                if (!FastClickUtil.isFastClick()) {
                    CommonWebViewActivity.start(getActivity(), "https://api.wallet.example/weibopay/help/regard?regard=safe");
                    LogUtils.logMessage("Safety_Assurance");
                }
                break;
            // The stored preference is the new masked state. Example: hideAssets false stores true
            // and masks the amounts, and then the flag flips to true. The show and hide helpers do
            // not read the flag, so flipping it last is harmless.
            case R.id.iv_money_show:
                if (hideAssets) {
                    SpUtil.putBoolean(hostActivity, "HOME_SHOW_OR_HIDE_ASSETS", false);
                    showAssetAmounts();
                } else {
                    SpUtil.putBoolean(hostActivity, "HOME_SHOW_OR_HIDE_ASSETS", true);
                    hideAssetAmounts();
                }
                hideAssets = !hideAssets;
                break;
            //昨日收益
            case R.id.tv_yesterday_earnings:
                if (!FastClickUtil.isFastClick()){
                    LogUtils.logMessage("earnings_yesterday");
                    startActivity(new Intent(hostActivity, EarningsActivity.class));
                }
                break;
            //总资产
            case R.id.ll_total_assets:
                if (!FastClickUtil.isFastClick()) {
                    LogUtils.logMessage("Total_Asset");
                    AssetsDetailActivity.start(hostActivity, 0);
                }
                break;
            //收益总计
            case R.id.ll_total_earning:
                if (!FastClickUtil.isFastClick()) {
                    LogUtils.logMessage("earnings_total");
                    startActivity(new Intent(hostActivity, EarningsActivity.class));
                }
                break;
            // This button appears in the not-logged-in header. When a logged-in user sees it, the
            // account is not yet opened, so the tap starts the open-account flow instead of
            // registration.
            case R.id.btn_register:
                if (!FastClickUtil.isFastClick()) {
                    if (AccountManager.isLoggedIn()) {
                        AccountManager.requireOpenAccount(this, hostActivity);
                        LogUtils.logMessage("open_an_account_1");
                    } else {
                        LogUtils.logMessage("Sign_up");
                        RegisterPhoneActivity.start(hostActivity, false);
                    }
                }
                break;
            // The no-account product tiles open their lists without any login check.
            case R.id.rl_current_deposit:
                if (!FastClickUtil.isFastClick()) {
                    LogUtils.logMessage("Le_Yu_Bao_list1");
                    CurrentDepositsActivity.launch(hostActivity, CurrentDepositsActivity.getDepositUri(hostActivity));
                }
                break;
            case R.id.rl_time_deposit:
                if (!FastClickUtil.isFastClick()) {
                    LogUtils.logMessage("Le_Yu_Ding_Qi_list1");
                    TimeDepositActivity.startWithUri(hostActivity, TimeDepositActivity.getIntentUri(hostActivity));
                }
                break;
            // The account-panel tiles need a login. checkLogin receives the same URI that the
            // no-account tile launches with.
            case R.id.rl_current_deposit_account:
                if (!FastClickUtil.isFastClick()) {
                    if (AccountManager.checkLogin(hostActivity, CurrentDepositsActivity.getDepositUri(hostActivity))) {
                        LogUtils.logMessage("Le_Yu_Bao_list2");
                        startActivity(new Intent(hostActivity, CurrentDepositsActivity.class));
                    }
                }
                break;
            case R.id.rl_time_deposit_account:
                if (!FastClickUtil.isFastClick()) {
                    if (AccountManager.checkLogin(hostActivity, TimeDepositActivity.getIntentUri(hostActivity))) {
                        LogUtils.logMessage("Le_Yu_Ding_Qi_list2");
                        TimeDepositActivity.start(hostActivity);
                    }
                }
                break;
            // Closing swaps the notice bar for the separator until the next payload. showNotices
            // shows the bar again if notices exist.
            case R.id.iv_notice_close:
                mRlHomeNotice.setVisibility(View.GONE);
                mVNoticeSeparator.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_home_current_deposit:
                LogUtils.logMessage("Le_Yu_Bao_list1");
                CurrentDepositsActivity.launch(hostActivity, CurrentDepositsActivity.getDepositUri(hostActivity));
                break;
            // Opens the time-deposit records with no fast-click or login check.
            case R.id.rl_home_terminal:
                LogUtils.logMessage("my_dingqi");
                startActivity(new Intent(getActivity(),TimeDepositRecordActivity.class));
                break;
        }
    }

    /**
     * Picks the header image by state: couponAccountHeader for logged in without an account,
     * couponLoginHeader for logged out, with a bundled drawable if loading fails. An opened
     * account leaves the image alone. The closing masking pass runs showAssetAmounts here, so
     * totalBalanceText is up to date before showProducts reads it.
     */
    private void loadHeaderImage(HomeInfoResp homeInfoResp) {
        if (AccountManager.isLoggedIn() && !AppSession.getInstance().isOpenAccount) {
            Glide.with(this).load(homeInfoResp.data.couponAccountHeader).error(R.drawable.icon_home_open_account).into(mIvBgHeaderNotLogged);
        } else if (!AccountManager.isLoggedIn()) {
            Glide.with(this).load(homeInfoResp.data.couponLoginHeader).error(R.drawable.icon_home_open_account).into(mIvBgHeaderNotLogged);
        }
        if (hideAssets) {
            hideAssetAmounts();
        } else {
            showAssetAmounts();
        }
    }

    /**
     * Old notice views are always removed first, even for a logged-out user who returns right
     * after. Stale notices never survive a reload.
     */
    private void showNotices(HomeInfoResp homeInfoResp) {
        if (mVfNotice.isFlipping()) {
            mVfNotice.stopFlipping();
        }
        mVfNotice.removeAllViews();
        mVfNotice.forceLayout();
        mVfNotice.requestLayout();
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        final List<HomeInfoResp.DataResp.NoticeResp> notices = homeInfoResp.data.notice;
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        // Example: three notices give three text views that cycle every 3000 ms. A tap opens the
        // targetUrl at the index captured in finalI. A null or empty list hides the bar and shows
        // the separator instead.
        if (null != notices && notices.size() > 0) {
            mVNoticeSeparator.setVisibility(View.GONE);
            mRlHomeNotice.setVisibility(View.VISIBLE);
            mVfNotice.setFlipInterval(3000);
            for (int i = 0; i < notices.size(); i++) {
                TextView view = (TextView) inflater.inflate(R.layout.fl_text_view, null);
                view.setText(notices.get(i).description);
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonWebViewActivity.start(hostActivity, notices.get(finalI).targetUrl);
                    }
                });
                mVfNotice.addView(view);
            }
            mVfNotice.startFlipping();
        } else {
            mVNoticeSeparator.setVisibility(View.VISIBLE);
            mRlHomeNotice.setVisibility(View.GONE);
        }
    }


    /**
     * ButterKnife.bind must come first, because every later step uses bound fields. The preference
     * read uses hostActivity, which onAttach sets before init runs.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        viewReady = true;
        hideAssets = SpUtil.getBoolean(hostActivity, "HOME_SHOW_OR_HIDE_ASSETS",
                false);
        mScrollView.setScrollViewListener(this);
        initRefreshLayout();
        // The header keeps a 750:422 ratio. Example: a width of 1080 gives 1080*422/750 = 607
        // after integer division. The params object read from mLlImageView is changed and then
        // assigned to the header image.
        int width = DisplayUtils.getScreenWidth(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlImageView.getLayoutParams();
        layoutParams.height = width * 422 / 750;
        mIvBgHeaderNotLogged.setLayoutParams(layoutParams);
    }

    /**
     * Banners are built in payload order. Position pos in the widget therefore matches index pos
     * in homeData.banners, which onBannerClick relies on. A null or empty list hides the banner
     * container.
     */
    private void showBanners(HomeInfoResp homeInfoResp) {
        // 显示banner
        List<HomeInfoResp.DataResp.BannersResp> banners = homeInfoResp.data.banners;
        ArrayList<BannerView.Banner> bannerList = new ArrayList<>();
        if (null != banners && banners.size() > 0) {
            mRlBanner.setVisibility(View.VISIBLE);
            for (int i = 0; i < banners.size(); i++) {
                bannerList.add(new BannerView.Banner(banners.get(i).imageUrl));
            }
            mBannerView.setUpData(bannerList, this);
        } else {
            mRlBanner.setVisibility(View.GONE);
        }
    }

    /**
     * homeData is set before loadHeaderImage, so the early masking pass reads this payload.
     * Example: registerCouponAmount "88" makes the button read 注册领88元红包, but only when logged out.
     * The final masking pass runs after showProducts has written the current-deposit total, so the
     * saved masked state wins.
     */
    @Override
    public void showHomeInfo(HomeInfoResp homeInfoResp) {
        setPageStatus(65283);
        dataLoaded = true;
        mRefreshLayout.finishRefresh();
        homeData = homeInfoResp.data;
        if (!AccountManager.isLoggedIn()) {
            mBtnRegister.setText("注册领" + homeInfoResp.data.registerCouponAmount + "元红包");
        }
        loadHeaderImage(homeInfoResp);
        showNotices(homeInfoResp);
        showBanners(homeInfoResp);
        showProducts(homeInfoResp);
        showFooterBanner();
        prepareGame();

        if (hideAssets) {
            hideAssetAmounts();
        } else {
            showAssetAmounts();
        }
    }

    /**
     * Example: yieldRate "3.5" with extraRate "1.2" builds "3.5%+1.2%". The size-18 span starts at
     * 3.5's length plus 1, which is 4, and covers "+1.2%". Without an extra rate the text is
     * "3.5%", and the span range from 4 to 4 is empty.
     */
    private void showProducts(HomeInfoResp homeInfoResp) {
        // 显示现存和定期
        HomeInfoResp.DataResp.CurrentResp current = homeInfoResp.data.current;
        if (null != current) {
            String rate;
            if (TextUtils.isEmpty(current.extraRate)) {
                rate = current.yieldRate + "%";
            } else {
                rate = current.yieldRate + "%+" + current.extraRate + "%";
            }
            TextSpanUtils.setSizeSpan(mTvCurrentRate, rate, current.yieldRate.length() + 1, rate.length(), 18);
            // For a logged-in user, an empty label hides both the badge text and its icon. A
            // logged-out user instead gets a fixed string on a separate view.
            if (AccountManager.isLoggedIn()) {
                if (TextUtils.isEmpty(current.label)) {
                    mTvNewIncrease.setVisibility(View.GONE);
                    mIvAddRateDescs.setVisibility(View.GONE);
                } else {
                    mTvNewIncrease.setVisibility(View.VISIBLE);
                    mIvAddRateDescs.setVisibility(View.VISIBLE);
                }
            } else {
                mTvAddRateDesc.setVisibility(View.VISIBLE);
                mTvAddRateDesc.setText(getString(R.string.home_new_increase));
            }
            mTvNewIncrease.setText(current.label);
            TextSpanUtils.setSizeSpan(mTvCurrentRate, rate, current.yieldRate.length() + 1, rate.length(), 18);
            if (AccountManager.isLoggedIn()) {
                TextSpanUtils.setSizeSpan(mTvCurrentRateAccount, rate, current.yieldRate.length() + 1, rate.length(), 18);
                // Uses the currency format. When the payload has accountLog, the final
                // showAssetAmounts in showHomeInfo replaces this text with the bare figure, or
                // hideAssetAmounts masks it.
                mTvTotalCurrentDeposit.setText(
                        String.format(getString(R.string.rmb_unit), totalBalanceText));
                mTvCurrentDesc.setText(getString(R.string.le_yu_bao_desc));
            } else {
                mTvTotalCurrentDeposit.setText("");
                mTvCurrentDesc.setText(getString(R.string.le_yu_bao_desc));
            }
        }
        HomeInfoResp.DataResp.FixedResp fixed = homeInfoResp.data.fixed;
        if (null != fixed) {
            // Example: minYieldRate "4" and maxYieldRate "6" render as "4%~6%".
            mTvTimeRate.setText(String.format("%s%%~%s%%", fixed.minYieldRate, fixed.maxYieldRate));
            if (AccountManager.isLoggedIn()) {
                mTvTimeRateAccount.setText(String.format("%s%%~%s%%", fixed.minYieldRate, fixed.maxYieldRate));
                mTvTimeDesc.setText(getString(R.string.le_yu_time_deposit_desc));
            } else {
                mTvTimeDesc.setText(getString(R.string.home_time_deposit_desc));
            }
        }
    }

    private void showFooterBanner() {
        mFooterBannerView.showFooterBanner(this);
    }


    /**
     * A null response, null data or a count of zero or less all mean "no messages". Both icon
     * variants are updated, so whichever one scrolling shows is correct.
     */
    @Override
    public void showMessageNotRead(MessageNotReadResp messageNotRead) {
        if (messageNotRead == null || messageNotRead.data == null
                || messageNotRead.data.count <= 0) {
            mIvMessagewhite.setImageResource(R.drawable.home_no_msg_white);
            mTvMessage.setImageResource(R.drawable.home_no_msg_black);
        } else {
            mIvMessagewhite.setImageResource(R.drawable.home_has_msg_white);
            mTvMessage.setImageResource(R.drawable.home_has_msg_black);
        }
    }

    /**
     * getPresenter delegates here, so each call builds a new HomePresenter bound to this view.
     */
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Logged-out users keep their texts as they are. The eye icon is deselected to mark the masked
     * state, and showAssetAmounts selects it again.
     */
    private void hideAssetAmounts() {
        if (AccountManager.isLoggedIn()) {
            mTvYesterdayEarnings.setText("*****");
            mTvTotalAssets.setText("****");
            mTvTotalInterest.setText("****");
            mTvTotalCurrentDeposit.setText("****");
            mTvTotalTimeDeposit.setText("****");
            mIvMoneyShow.setSelected(false);
        }
    }

    private void showAssetAmounts() {
        // Amounts are filled only once a payload with accountLog exists. The eye icon is still
        // marked selected in every case. A missing current, balance or fixed section reads as a
        // missing amount.
        if (homeData != null && homeData.accountLog != null) {
            //计算可用余额和活期余额，两个账户余额之和
            double current = MoneyUtils.toDouble(homeData.current == null ? null : homeData.current.currentBalance);
            double amount = MoneyUtils.toDouble(homeData.balance == null ? null : homeData.balance.availableBalance);
            // Example: currentBalance "100.50" and availableBalance "20" give 120.5, which is then
            // formatted with the keep_decimal_places pattern.
            double total = current + amount;
            totalBalanceText = String.format(getString(R.string.keep_decimal_places), total);
            mTvYesterdayEarnings.setText(homeData.accountLog.yesterdayProfit);
            mTvTotalAssets.setText(homeData.accountLog.accountBalance);
            mTvTotalInterest.setText(homeData.accountLog.accuredInterest);
            mTvTotalCurrentDeposit.setText(totalBalanceText);
            //定期余额
            mTvTotalTimeDeposit.setText(homeData.fixed == null ? null : homeData.fixed.fixedBalance);
        }
        mIvMoneyShow.setSelected(true);
    }

    /**
     * finishRefresh runs on every failure, so a pull-to-refresh header never stays spinning.
     */
    @Override
    public void dealFailure(int code, String msg) {
        mRefreshLayout.finishRefresh();
        if (!dataLoaded) {
            //第一次加载数据就失败了,则显示错误界面
            setPageStatus(65284);
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the Intents and preferences used before or without getActivity(). It is
        // attached before init runs.
        hostActivity = activity;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showFailure(int code, String msg) {

    }

    /**
     * No separate loading indicator is shown. The refresh header is closed in showHomeInfo and
     * dealFailure instead.
     */
    @Override
    public void hideLoading() {

    }


    @Override
    public void showLoading() {

    }

    /**
     * pos indexes homeData.banners in the order showBanners added them. Nothing happens before the
     * first payload or when there are no banners.
     */
    @Override
    public void onBannerClick(int pos, BannerView.Banner banner) {
        if (homeData != null && homeData.banners != null &&  homeData.banners.size()>0){
            CommonWebViewActivity.start(hostActivity, homeData.banners.get(pos).targetUrl);
            LogUtils.logWithTag("Banner",homeData.banners.get(pos).targetUrl);
        }

    }

    /**
     * Footer positions 0 and 1 log the same event names as the safety and guide tiles in onClick.
     * Other positions only open the page.
     */
    @Override
    public void onFooterBannerClick(int position, FooterBannerView.FooterBanner footerBanner) {
        CommonWebViewActivity.start(hostActivity, footerBanner.url);
        if (position == 0) {
            LogUtils.logMessage("Safety_Assurance");
        } else if (position == 1) {
            LogUtils.logMessage("Guide");
        }
    }

    /**
     * Runs on every resume. loadIfVisible still blocks a reload while the page is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkAccountAndLoad();
    }

    /**
     * With a stored login but the session flag still false, user info is fetched first, so the
     * open-account state is current before refreshData picks a layout. A failure there sets the
     * same page status that dealFailure uses for a failed first load. Being called from three
     * lifecycle hooks, it can run several times, and each pass that clears the gate sends new
     * requests.
     */
    private void checkAccountAndLoad() {

        if (!AppSession.getInstance().loggedIn) {
            // 如果已经登录，则加载用户信息
            if (AccountManager.isLoggedIn()) {
                AccountManager.loadUserInfo(this, new IAccountChecker.AccountCallback() {
                    @Override
                    public void onSuccess() {
                        loadIfVisible();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        setPageStatus(65284);
                    }
                });
            } else {//未登录不用检测开户信息
                loadIfVisible();
            }
        } else {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        // Both checks are needed. viewReady covers calls before init, and the visibility hint
        // skips work for a hidden page.
        if (viewReady && getUserVisibleHint()) {
            refreshData();
        }
    }


    /**
     * A pull calls refreshData directly. It skips the user-info check and the visibility gate in
     * checkAccountAndLoad.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.a_2(getActivity()));
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }


    /**
     * Only the alpha changes, while each colour keeps its RGB values. At y of zero or less, the
     * bar, title and divider are transparent and only the white icon can show.
     */
    @Override
    public void onScrollChanged(MonitorScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTvTitle.setTextColor(Color.argb(0, 51, 51, 51));
            mViewTitleDivide.setBackgroundColor(Color.argb(0, 221, 221, 221));
            mTvMessage.setVisibility(View.GONE);
            if (AccountManager.isLoggedIn() && AppSession.getInstance().isOpenAccount) {
                mIvMessagewhite.setVisibility(View.VISIBLE);
            }else {
                mIvMessagewhite.setVisibility(View.GONE);
            }
        } else if (y > 0 && y <= 100) {
            // Example: y = 40 gives a scale of 0.4, so alpha is 255*0.4 = 102, applied equally to
            // the title, bar and divider.
            float scale = (float) y / 100;
            float alpa = 255 * scale;
            mTvTitle.setTextColor(Color.argb((int) alpa, 51, 51, 51));
            mRlTitle.setBackgroundColor(Color.argb((int) alpa, 255, 255, 255));
            mViewTitleDivide.setBackgroundColor(Color.argb((int) alpa, 221, 221, 221));
            if (AccountManager.isLoggedIn() && AppSession.getInstance().isOpenAccount) {
                mTvMessage.setVisibility(View.VISIBLE);
                mIvMessagewhite.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.GONE);
                mIvMessagewhite.setVisibility(View.GONE);
            }
        } else {
            // Past 100 px the bar, title and divider are fully opaque, and the dark icon replaces
            // the white one.
            mTvTitle.setTextColor(Color.argb(255, 51, 51, 51));
            mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mViewTitleDivide.setBackgroundColor(Color.argb(255, 221, 221, 221));
            if (AccountManager.isLoggedIn() && AppSession.getInstance().isOpenAccount) {
                mTvMessage.setVisibility(View.VISIBLE);
                mIvMessagewhite.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.GONE);
                mIvMessagewhite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every account-only element, including the notice bar, its separator and both message
     * icons, and shows the no-account product panel.
     */
    private void showNotLoggedLayout() {
        mLlHomeHeaderLogin.setVisibility(View.GONE);
        mLlHomeHeaderNotLogged.setVisibility(View.VISIBLE);
        mLlRechargeWithdraw.setVisibility(View.GONE);
        mLlNotLoginGoInvest.setVisibility(View.GONE);
        mVNoticeSeparator.setVisibility(View.GONE);
        mRlHomeNotice.setVisibility(View.GONE);
        mHomeAccountSina.setVisibility(View.GONE);
        mLlHomeProductInfoNOAccount.setVisibility(View.VISIBLE);
        mLlHomeProductInfoOpenAccount.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.GONE);
        mIvMessagewhite.setVisibility(View.GONE);
        mHomeProductViewLine.setVisibility(View.VISIBLE);

    }

    //已经登陆显示文案
    private void showLoggedInLayout() {
        // The opened-account branch shows the recharge/withdraw row and the white message icon.
        // The other branch keeps the not-logged header but relabels the register button for
        // opening an account.
        if (AppSession.getInstance().isOpenAccount) {//已经开户
            mLlHomeHeaderLogin.setVisibility(View.VISIBLE);
            mLlHomeHeaderNotLogged.setVisibility(View.GONE);
            mLlRechargeWithdraw.setVisibility(View.VISIBLE);
            mLlNotLoginGoInvest.setVisibility(View.GONE);
            mVNoticeSeparator.setVisibility(View.VISIBLE);
            mLlHomeProductInfoNOAccount.setVisibility(View.GONE);
            mLlHomeProductInfoOpenAccount.setVisibility(View.VISIBLE);
            mHomeViewLine.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.GONE);
            mIvMessagewhite.setVisibility(View.VISIBLE);
            mHomeProductViewLine.setVisibility(View.VISIBLE);
        } else {
            mLlHomeHeaderNotLogged.setVisibility(View.VISIBLE);
            mBtnRegister.setText(getString(R.string.enjoy_new_interest_rate_hike));
            mHomeAccountSina.setVisibility(View.VISIBLE);
            mLlHomeProductInfoNOAccount.setVisibility(View.VISIBLE);
            mLlHomeProductInfoOpenAccount.setVisibility(View.GONE);
            mLlHomeHeaderLogin.setVisibility(View.GONE);
            mHomeViewLine.setVisibility(View.GONE);
            mTvMessage.setVisibility(View.GONE);
            mIvMessagewhite.setVisibility(View.GONE);
            mHomeProductViewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flipping stops before the request because showNotices rebuilds the flipper on success. The
     * layout is chosen from the current login state before the response arrives. The unread count
     * is fetched only when logged in.
     */
    public void refreshData() {
        //停止公告轮播
        if (mVfNotice.isFlipping()) {
            mVfNotice.stopFlipping();
        }
        if (AccountManager.isLoggedIn()) {
            showLoggedInLayout();
        } else {
            showNotLoggedLayout();
        }
        ((HomePresenter) mPresenter).loadHomeInfo();
        if (AccountManager.isLoggedIn()) {
            ((HomePresenter) mPresenter).loadMessageNotRead();
        }
    }

    /**
     * Stops flipping before super.onStop, so the flipper does not keep cycling while the fragment
     * is stopped.
     */
    @Override
    public void onStop() {
        if (mVfNotice.isFlipping()) {
            mVfNotice.stopFlipping();
        }
        super.onStop();
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Base-class hook for the first lazy display. It goes through the same account check and
     * visibility gate as onResume.
     */
    @Override
    protected void onVisibleLazy() {
        super.onVisibleLazy();
        checkAccountAndLoad();
    }

    /**
     * This can be called before views are bound, so mVfNotice is null-checked here, and
     * loadIfVisible checks viewReady. Hiding the page stops the notice rotation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkAccountAndLoad();
        if (!getUserVisibleHint() && mVfNotice != null && mVfNotice.isFlipping()) {
            mVfNotice.stopFlipping();
        }
    }

    /**
     * 预加载游戏资源
     */
    private void prepareGame() {
        // Called on every successful home load, not only the first.
        GameResourcePreloader.preloadGameResources();
    }
}
