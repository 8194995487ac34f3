/*
 * Links the investment screen's fields to views found by id under the given root view. It also
 * routes six clickable views to the activity's single onClick, which switches on the view id. Each
 * required lookup fails at bind time if its id is missing or has the wrong type. unbind reverses
 * everything once: it nulls the view fields, detaches the listeners and forgets the target, so a
 * second call throws.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

/**
 * 定期投资页面的视图绑定
 */

public class TimeDepositInvestActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private TimeDepositInvestActivity target;

    @UiThread
    public TimeDepositInvestActivity_ViewBinding(TimeDepositInvestActivity target, View source) {
        this.target = target;

        // Display-only fields are found and cast in one step, and the field name goes into the
        // error text.
        target.mTvTimeDeadline = Utils.findRequiredViewAsType(source, R.id.tv_time_deadline, "field 'mTvTimeDeadline'", TextView.class);
        target.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
        target.mXetInvestMoney = Utils.findRequiredViewAsType(source, R.id.xet_invest_money, "field 'mXetInvestMoney'", XEditText.class);
        target.mTvInvestTips = Utils.findRequiredViewAsType(source, R.id.tv_invest_tips, "field 'mTvInvestTips'", TextView.class);
        target.mLlInvest = Utils.findRequiredViewAsType(source, R.id.ll_invest, "field 'mLlInvest'", LinearLayout.class);
        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
        target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
        target.mTvBankLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_bank_limit_money, "field 'mTvBankLimitMoney'", TextView.class);
        target.mRlBankCardPay = Utils.findRequiredViewAsType(source, R.id.rl_bank_card_pay, "field 'mRlBankCardPay'", RelativeLayout.class);
        target.mIvBalanceLogo = Utils.findRequiredViewAsType(source, R.id.iv_balance_logo, "field 'mIvBalanceLogo'", ImageView.class);
        target.mTvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_balance_info, "field 'mTvBalanceInfo'", TextView.class);
        target.mRlBalancePay = Utils.findRequiredViewAsType(source, R.id.rl_balance_pay, "field 'mRlBalancePay'", RelativeLayout.class);
        // A view that is both a field and a click target is found once and cast into the field. It
        // is also kept in a private field so that unbind can detach its listener.
        View confirmView = Utils.findRequiredView(source, R.id.btn_confirm_invest, "field 'mBtnConfirmInvest' and method 'onClick'");
        target.mBtnConfirmInvest = Utils.castView(confirmView,
                R.id.btn_confirm_invest, "field 'mBtnConfirmInvest'", Button.class);
        confirmInvestView = confirmView;
        // The debounced listener forwards to the activity's onClick, where the view id selects the
        // action.
        confirmInvestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View bankLimitView = Utils.findRequiredView(source, R.id.tv_look_bank_limit, "field 'mTvLookBankLimit' and method 'onClick'");
        target.mTvLookBankLimit = Utils.castView(bankLimitView,
                R.id.tv_look_bank_limit, "field 'mTvLookBankLimit'", TextView.class);
        lookBankLimitView = bankLimitView;
        lookBankLimitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvConpunCount = Utils.findRequiredViewAsType(source, R.id.tv_conpun_count, "field 'mTvConpunCount'", TextView.class);
        target.mTvInvestAccount = Utils.findRequiredViewAsType(source, R.id.tv_invest_account, "field 'mTvInvestAccount'", TextView.class);
        target.mTvExtraMoney = Utils.findRequiredViewAsType(source, R.id.tv_extra_money, "field 'mTvExtraMoney'", TextView.class);
        target.mLlExtraMoney = Utils.findRequiredViewAsType(source, R.id.ll_extra_money, "field 'mLlExtraMoney'", LinearLayout.class);
        // 投资协议
        investProtocolView = Utils.findRequiredView(source, R.id.tv_invest_protocol, "method 'onClick'");
        // Click-only views have no field in the activity, so the lookup message names only the
        // method.
        investProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 风险提示书
        riskProtocolView = Utils.findRequiredView(source, R.id.tv_risk_protocol, "method 'onClick'");
        riskProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 选择优惠券
        couponForwardView = Utils.findRequiredView(source, R.id.rl_coupon_forward, "method 'onClick'");
        couponForwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 定期投资点击充值
        timeRechargeView = Utils.findRequiredView(source, R.id.tv_time_recharge, "method 'onClick'");
        timeRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDepositInvestActivity target = this.target;
        // A second unbind throws at once instead of using a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views once unbound.
        target.mTvTimeDeadline = null;
        target.mTvYearRate = null;
        target.mXetInvestMoney = null;
        target.mTvInvestTips = null;
        target.mLlInvest = null;
        target.mIvBankLogo = null;
        target.mTvBankInfo = null;
        target.mTvBankLimitMoney = null;
        target.mRlBankCardPay = null;
        target.mIvBalanceLogo = null;
        target.mTvBalanceInfo = null;
        target.mRlBalancePay = null;
        target.mBtnConfirmInvest = null;
        target.mTvLookBankLimit = null;
        target.mTvConpunCount = null;
        target.mTvInvestAccount = null;
        target.mTvExtraMoney = null;
        target.mLlExtraMoney = null;

        // Listeners are removed so the views no longer call back into the activity.
        confirmInvestView.setOnClickListener(null);
        confirmInvestView = null;
        lookBankLimitView.setOnClickListener(null);
        lookBankLimitView = null;

        investProtocolView.setOnClickListener(null);
        investProtocolView = null;

        riskProtocolView.setOnClickListener(null);
        riskProtocolView = null;

        couponForwardView.setOnClickListener(null);
        couponForwardView = null;

        timeRechargeView.setOnClickListener(null);
        timeRechargeView = null;
    }

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View confirmInvestView;
    private View investProtocolView;
    private View riskProtocolView;
    private View couponForwardView;
    private View lookBankLimitView;
    private View timeRechargeView;
}
