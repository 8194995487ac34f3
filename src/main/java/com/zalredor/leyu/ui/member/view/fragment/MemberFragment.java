/*
 * Drives the member tab: it shows the user's name, unused-coupon count, risk level, unread-message
 * icon and service hours, and routes each tap on the page to another screen, web page, dialog or
 * presenter call. NotificationPresenter does the requests and answers through the NotificationView
 * callbacks here, which update views and, for company info, may open the phone dialog. Loading
 * follows visibility: onResume and setUserVisibleHint both go through loadIfVisible, which loads
 * only after init has bound the views, while the tab is visible and for a logged-in user. Company
 * info is cached in preferences and fetched again when missing or unreadable. Users without an
 * opened account get a delayed sliding prompt that onStop cancels and resets.
 */
package com.zalredor.leyu.ui.member.view.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.CustomerServiceHelper;
import com.zalredor.leyu.ui.game.view.activity.GameWebViewActivity;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.contract.NotificationContract;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;
import com.zalredor.leyu.ui.member.presenter.NotificationPresenter;
import com.zalredor.leyu.ui.member.view.activity.AboutOurActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.member.view.activity.HelperCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.MessageCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.MyBankCardActivity;
import com.zalredor.leyu.ui.member.view.activity.SettingActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositRecordActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.PhoneUtils;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.widget.dialog.CommonDialog;

public class MemberFragment extends BaseFragment implements NotificationContract.NotificationView {

    @BindView(R.id.ll_open_fund_custody)
    LinearLayout mLlOpenFundCustody;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;
    @BindView(R.id.iv_notification)
    ImageView mIvMessage;
    @BindView(R.id.tv_not_use_coupon_num)
    TextView mTvNotUseCouponNum;
    @BindView(R.id.tv_risk_level)
    TextView mTvRiskLevel;
    @BindView(R.id.rl_login_dialog)
    RelativeLayout mRlLoginDialog;

    /**
     * Null until read from preferences or delivered by the presenter; the service-phone click
     * checks it before opening the dialog, which reads companyInfo.data.servicePhone.
     */
    private CompanyResp companyInfo;

    /**
     * Replaced by each startFundAnimation call; onStop ends it when one exists.
     */
    private ValueAnimator fundAnimator;
    /**
     * Holds the delayed prompt runnable so onStop can drop it with
     * removeCallbacksAndMessages(null).
     */
    private Handler fundHandler = new Handler();

    /**
     * Set in init; setUserVisibleHint can arrive before the views are bound, so loadIfVisible
     * checks this first.
     */
    protected boolean initialized = false;

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }

    /**
     * Saved in onAttach, which runs before init, so it is available for preferences and
     * navigation there.
     */
    private Activity activity;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_member;
    }

    /**
     * Binds the views first because every later step writes to them, and sets initialized right
     * after so visibility callbacks may load. An empty cached value, or any exception while
     * parsing it or reading its data, falls back to loadCompanyInfo(false), which fills the hours
     * without opening the dialog.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        setPageStatus(65283);
        initialized = true;
        try {
            String companyStr = SpUtil.getString(activity, "le_yu_company_info");
            if(TextUtils.isEmpty(companyStr)){
                ((NotificationPresenter) mPresenter).loadCompanyInfo(false);
            }else {
                companyInfo = JsonUtils.fromJson(companyStr, CompanyResp.class);
                mTvWorkTime.setText(String.format("工作日%s",companyInfo.data.workTime));
            }
        }catch (Exception e){
            ((NotificationPresenter) mPresenter).loadCompanyInfo(false);
        }

    }

    /**
     * Returns a new NotificationPresenter on each call; clicks and loads here reach the presenter
     * through mPresenter cast to NotificationPresenter.
     */
    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void dealFailure(int code, String msg) {

    }

    @Override
    public void showUnreadError(int status, String msg) {

    }

    /**
     * Replaces the cached company info and updates the hours; the only call in this class that
     * passes true is the service-phone click made with nothing cached, so the dialog opens once
     * the data arrives.
     */
    @Override
    public void showCompanyInfo(CompanyResp data, boolean needDial) {
        companyInfo = data;
        mTvWorkTime.setText(String.format("工作日%s",companyInfo.data.workTime));
        if (needDial) {
            showServicePhoneDialog();
        }
    }

    @Override
    public void showUnreadMessages(MessageNotReadResp data) {
        // The red icon is used only for a count above zero; a null response, null data or a zero
        // count all show the plain icon.
        if (data != null && data.data != null && data.data.count > 0) {
            mIvMessage.setImageResource(R.drawable.member_red_message);
        } else {
            mIvMessage.setImageResource(R.drawable.member_message);
        }
    }

    /**
     * Reads every value from AppSession, so the session must be filled before this callback runs.
     */
    @Override
    public void onAccountVerified() {
        mTvNotUseCouponNum.setText(AppSession.getInstance().unusedCouponCount + "张");
        mTvRiskLevel.setText(AppSession.getInstance().riskLevel);
        if (AppSession.getInstance().isOpenAccount) {
            mTvUserName.setText(AppSession.getInstance().realName);
        } else {
            // show only the first 3 and the last 4 characters
            String mobile = AppSession.getInstance().mobile;
            // substring(length - 4, length) takes the final four, so an 11-character number keeps
            // indexes 0 to 2 and 7 to 10 around the four stars.
            String userName = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            mTvUserName.setText(userName);
        }
        // Accounts not yet opened get the delayed prompt and have the message icon hidden.
        if (!AppSession.getInstance().isOpenAccount) {
            showFundCustodyDelayed();
            mIvMessage.setVisibility(View.GONE);
        } else {
            mIvMessage.setVisibility(View.VISIBLE);
        }
    }

    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * One handler for all sixteen listed ids; the binding class wires each view to call here and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.ll_open_fund_custody, R.id.iv_notification, R.id.iv_user_image, R.id.ll_time_deposit,
            R.id.ll_game, R.id.ll_invite_friend, R.id.rl_bank_card, R.id.rl_risk_evaluate,
            R.id.rl_customer_service_phone, R.id.rl_helper_center, R.id.rl_about_our, R.id.rl_online_chat,
            R.id.rl_setting, R.id.rl_coupons, R.id.tv_member_login, R.id.tv_member_register})
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar opens the same settings screen as the settings row.
            case R.id.iv_user_image:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_member_login:
                LoginActivity.startLoginWithTarget(activity, MainActivity.buildLaunchUri(activity,2));
                break;
            case R.id.tv_member_register:
                RegisterPhoneActivity.start(activity, false);
                break;
            case R.id.ll_open_fund_custody:
                AccountManager.requireOpenAccount(this, activity);
                break;
            case R.id.iv_notification:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                LogUtils.logMessage("message");
                break;
            case R.id.ll_time_deposit:
                startActivity(new Intent(getActivity(), TimeDepositRecordActivity.class));
                break;
            case R.id.rl_coupons:
                CouponsActivity.start(activity);
                break;
            case R.id.rl_bank_card:
                startActivity(new Intent(getActivity(), MyBankCardActivity.class));
                break;
            case R.id.ll_invite_friend:
                LogUtils.logMessage("invite");
                CommonWebViewActivity.start(activity, "https://api.service.example/weibopay/invite/index");
                break;
            // A gameStatus other than 1 or 2 opens nothing and asks the presenter to verify the
            // account again.
            case R.id.ll_game:
                // 1: game available, 2: under maintenance
                if (AppSession.getInstance().gameStatus == 1) {
                    GameWebViewActivity.start(activity);
                } else if (AppSession.getInstance().gameStatus == 2) {
                    CommonWebViewActivity.start(activity, "https://api.service.example/weibopay/help/maintain");
                } else {
                    ((NotificationPresenter) mPresenter).verifyAccount();
                }
                break;
            case R.id.rl_online_chat:
                CustomerServiceHelper.getInstance().startCustomerService(activity, AccountManager.getUserId());
                break;
            case R.id.rl_customer_service_phone:
                // With nothing cached the dialog is deferred: loadCompanyInfo(true) fetches and
                // showCompanyInfo opens it. With a cache the dialog opens at once from the cached
                // number, and a reload with needDial false refreshes the cache for the next tap.
                if (companyInfo == null) {
                    ((NotificationPresenter) mPresenter).loadCompanyInfo(true);
                    return;
                }
                showServicePhoneDialog();
                ((NotificationPresenter) mPresenter).loadCompanyInfo(false);
                break;
            case R.id.rl_helper_center:
                HelperCenterActivity.start(getActivity());
                break;
            case R.id.rl_risk_evaluate:
                CommonWebViewActivity.start(activity, "https://api.service.example/weibopay/risk-appraisal/index");
                break;
            case R.id.rl_about_our:
                startActivity(new Intent(getActivity(), AboutOurActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Runs on every return to the tab: logged-out users get the login prompt and placeholder name
     * and nothing loads; logged-in users have the prompt hidden and load only if the tab is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AccountManager.isLoggedIn()) {
            mTvUserName.setText("请先登录");
            mRlLoginDialog.setVisibility(View.VISIBLE);
        } else {
            mRlLoginDialog.setVisibility(View.GONE);
            loadIfVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling a pending banner, ending the animator and restoring the 166dp start margin and
        // GONE state lets the next showFundCustodyDelayed run start from the same place.
        fundHandler.removeCallbacksAndMessages(null);
        if (null != fundAnimator) {
            // end() jumps the animator to its final value, so its listener sets the 196dp margin
            // just before the 166dp start margin is written below.
            fundAnimator.end();
        }
        int topMargin = DisplayUtils.dp2px(166);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOpenFundCustody.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mLlOpenFundCustody.setLayoutParams(layoutParams);
        mLlOpenFundCustody.setVisibility(View.GONE);
    }

    /**
     * Can be called before the view exists; the initialized check in loadIfVisible makes such
     * calls do nothing, and a hint turning false loads nothing because getUserVisibleHint is then
     * false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    /**
     * Both conditions are required; a logged-out user still loads nothing because loadUserData
     * checks login again.
     */
    private void loadIfVisible() {
        if (initialized && getUserVisibleHint()) {
            loadUserData();
        }
    }

    /**
     * Repeats the login check because setUserVisibleHint reaches here without passing through
     * onResume.
     */
    private void loadUserData() {
        if (AccountManager.isLoggedIn()) {
            ((NotificationPresenter) mPresenter).verifyAccount();
            ((NotificationPresenter) mPresenter).loadUnreadMessages();
        }
    }

    /**
     * Needs companyInfo with its data set. The left button's listener is empty; the dial action
     * reads the number when pressed, so a cache refresh between showing and pressing is picked up.
     */
    private void showServicePhoneDialog() {
        new CommonDialog(getActivity()).builder().setMessage(companyInfo.data.servicePhone, Gravity.CENTER).setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setRightButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(activity, companyInfo.data.servicePhone);
            }
        }).show();
    }

    /**
     * Posts the prompt through fundHandler 1500 ms later so onStop can cancel it if the fragment
     * stops first; each call posts another runnable.
     */
    private void showFundCustodyDelayed() {
        fundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlOpenFundCustody.setVisibility(View.VISIBLE);
                startFundAnimation();
            }
        }, 1500);
    }

    /**
     * Slides the prompt's top margin from 166dp to 196dp over 1000 ms, writing each animated int
     * back through its params; the cast requires the prompt's parent to be a RelativeLayout.
     */
    private void startFundAnimation() {
        fundAnimator = ValueAnimator.ofInt(DisplayUtils.dp2px(166), DisplayUtils.dp2px(196));
        fundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int topMargin = (int) (animation.getAnimatedValue());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOpenFundCustody.getLayoutParams();
                layoutParams.topMargin = topMargin;
                mLlOpenFundCustody.setLayoutParams(layoutParams);

            }
        });
        fundAnimator.setDuration(1000);
        fundAnimator.start();
    }


}
