/*
 * Lets a user top up their account from their bound bank card. init asks the presenter for the
 * recharge setup, and showRechargeInit stores the result in rechargeData. It then fills in the
 * bank name, logo, card tail and limits, and offers a card change when the bank is disabled. Every
 * edit of the amount re-runs updateRechargeState, which enables confirm only for a non-zero amount
 * within both the single and the daily limit. Confirming sends the amount to the presenter, whose
 * showRechargeSubmitted opens the returned URL in a web view; a failed request shows the error
 * page.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.contract.RechargeContract;
import com.zalredor.leyu.ui.member.model.entity.RechargeInitResp;
import com.zalredor.leyu.ui.member.presenter.RechargePresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.FastClickUtil;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

import timber.log.Timber;

/**
 * 充值界面
 */

public class RechargeActivity extends BaseActivity implements RechargeContract.RechargeView {
    /*View*/
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_tail_number)
    TextView mTvBankTailNumber;
    @BindView(R.id.tv_most_recharge)
    TextView mTvMostRecharge;
    @BindView(R.id.iv_support_bank)
    ImageView mIvSupportBank;
    @BindView(R.id.xet_recharge_money)
    XEditText mXetRechargeMoney;
    @BindView(R.id.btn_confirm_recharge)
    Button mBtnConfirmRecharge;
    @BindView(R.id.tv_recharge_tip)
    TextView mTvRechargeTip;
    @BindView(R.id.tv_service_invest_protocol)
    TextView mTvServiceInvestProtocol;
    @BindView(R.id.tv_risk_protocol)
    TextView mTvRiskProtocol;

    /**
     * Null until showRechargeInit runs; updateRechargeState does nothing while it is null.
     */
    private RechargeInitResp.DataResp rechargeData;
    /**
     * Passed to MyBankCardActivity.start from the change-card dialog; nothing in this class
     * changes it from true.
     */
    private boolean returnOnBind = true;
    /**
     * Read from the "is_from_invest" extra in init. It decides whether the dialog's cancel button
     * closes this screen or opens MainActivity.
     */
    private boolean fromInvest = false;

    /**
     * Launches without the "is_from_invest" extra, so fromInvest stays false; the intent's URI
     * form is logged first.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeActivity.class);
        Timber.i(UrlRouter.toUriString(intent));
        activity.startActivity(intent);
    }

    /**
     * 从立即投资点击充值
     */
    public static void startFromInvest(Activity activity, boolean isFromInvest) {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeActivity.class);
        intent.putExtra("is_from_invest", isFromInvest);
        activity.startActivity(intent);
    }

    /**
     * The recharge_limit string must take two format arguments: the formatted single limit first,
     * then the formatted daily limit.
     */
    private void showRechargeLimit(String singleLimit, String dailyLimit) {
        String text = String.format(getString(R.string.recharge_limit), MoneyUtils.formatMoney(singleLimit), MoneyUtils.formatMoney(dailyLimit));
        mTvMostRecharge.setText(text);
    }

    private void setupAmountInput() {
        final EditText editRechargeMoney = mXetRechargeMoney.getEditText();
        // onTextChanged sets the button from emptiness alone, then afterTextChanged runs
        // updateRechargeState, which can disable it again. Before the setup data arrives, only the
        // emptiness rule applies.
        editRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(editRechargeMoney.getText().toString())) {
                    mBtnConfirmRecharge.setEnabled(false);
                } else {
                    mBtnConfirmRecharge.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRechargeState();
            }
        });

        new NumberKeyboardManager(this, editRechargeMoney).init();
    }

    /**
     * 显示更改银行卡信息
     */
    private void showBankChangeDialog(String bankName) {
        CommonDialog dialog = new CommonDialog(this).builder();
        // Not cancelable, so the user must pick one of the two buttons to leave the dialog.
        dialog.setCancelable(false);
        dialog.setSubMessage(getString(R.string.change_bank_type_first) + bankName + getString(R.string
                .change_bank_type_second), 1)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From the invest flow, cancel finishes this screen; otherwise it starts
                        // MainActivity without finishing this one.
                        if (fromInvest) {
                            finish();
                        } else {
                            startActivity(new Intent(RechargeActivity.this, MainActivity.class));
                        }
                    }
                }).setRightButton("更换银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBankCardActivity.start(RechargeActivity.this, returnOnBind);
            }
        }).show();
    }

    /**
     * 更新充值状态
     */
    private void updateRechargeState() {
        // The button is disabled first and only the in-limit branch turns it back on, so a zero
        // amount, an over-limit amount and any exception all leave it off.
        try {
            if (rechargeData != null) {
                mBtnConfirmRecharge.setEnabled(false);
                Double money = MoneyUtils.toDouble(mXetRechargeMoney.getNonSeparatorText());
                Double bankTopOne = MoneyUtils.toDouble(rechargeData.bankInfo.bank.singleLimit);
                // With a single limit of 50000 and a daily limit of 200000, an amount of 60000
                // exceeds the single limit and shows the red error. An amount of 1000 passes both
                // checks and enables the button.
                Double bankTopDay = MoneyUtils.toDouble(rechargeData.bankInfo.bank.dailyLimit);

                // A zero amount shows the arrival notice in grey but keeps confirm disabled.
                if(money == 0) {
                    mTvRechargeTip.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvRechargeTip.setText(rechargeData.arrival);
                } else if (money > bankTopOne || money > bankTopDay) {
                    mTvRechargeTip.setTextColor(getResources().getColor(R.color.color_FF4C4C));
                    mTvRechargeTip.setText(getString(R.string.recharge_limit_error));
                } else {
                    mBtnConfirmRecharge.setEnabled(true);
                    mTvRechargeTip.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvRechargeTip.setText(rechargeData.arrival);
                }
            }
        } catch (Exception e) {
            // A response without bankInfo or bank throws a NullPointerException at the limit
            // lookups. It lands here, is logged, and the button stays disabled.
            Timber.d(e.getMessage());
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getTitleText() {
        return "充值";
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Defaults to false when the extra is absent, as with start.
        fromInvest = getIntent().getBooleanExtra("is_from_invest", false);
        // The amount listeners are in place before initRecharge. Anything typed before the
        // response arrives is rechecked by the updateRechargeState call at the end of
        // showRechargeInit.
        setupAmountInput();
        setRightText("充值记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeRecordActivity.start(RechargeActivity.this);
            }
        });
        ((RechargePresenter) mPresenter).initRecharge();
        LogUtils.logMessage("top_up_page");
    }

    @Override
    protected void onReload() {
        // Repeats the same setup request init made, after dealFailure has shown the error page.
        super.onReload();
        ((RechargePresenter) mPresenter).initRecharge();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showRechargeInit(RechargeInitResp rechargeResp) {
        // 显示内容
        setPageStatus(65283);
        // rechargeData is stored before the views are filled, because updateRechargeState at the
        // end depends on it.
        rechargeData = rechargeResp.data;
        RechargeInitResp.DataResp.BankInfoResp bankInfo = rechargeData.bankInfo;
        RechargeInitResp.DataResp.BankInfoResp.BankResp bank = null;

        // When bankInfo or bank is null, the bank views, limits and dialog are skipped, but the
        // hint and the state update still run.
        if(bankInfo != null) {
            bank = bankInfo.bank;
        }

        if(bank != null) {
            String isDisabled = bank.isDisabled;
            Glide.with(this).load(bank.logoUrl).into(mIvBankLogo);
            mTvBankName.setText(bankInfo.bank_name);

            // Only numbers longer than four characters show a tail: for "1234567812345678", the
            // last four, "5678", are formatted into recharge_tail_card.
            if(bankInfo.card_number != null && bankInfo.card_number.length() > 4) {
                String tmpNumber = bankInfo.card_number.subSequence(bankInfo.card_number.length() - 4, bankInfo.card_number.length()).toString();
                String cardNumber = String.format(getString(R.string.recharge_tail_card), tmpNumber);
                mTvBankTailNumber.setText(cardNumber);
            }
            showRechargeLimit(bank.singleLimit, bank.dailyLimit);

            // Only a disabled value of exactly "1" opens the change-card dialog; any other value,
            // or null, does not.
            if(TextUtils.equals(isDisabled, "1")) {
                showBankChangeDialog(bankInfo.bank_name);
            }
        }

        mXetRechargeMoney.setHintText(rechargeData.notice);

        // Rechecks any amount already entered against the newly loaded limits.
        updateRechargeState();
    }

    @Override
    public void showRechargeSubmitted(String url) {
        LogUtils.logMessage("finish_top_up_page");
        // Opens the URL the presenter returned for the submitted amount.
        CommonWebViewActivity.start(this, url);
    }

    /**
     * Every failure, whatever its code, switches to the error page.
     */
    @Override
    public void dealFailure(int code, String message) {
        // 显示错误页
        setPageStatus(65284);
    }

    @OnClick({R.id.ll_recharge_limit,R.id.btn_confirm_recharge, R.id.tv_service_invest_protocol,
    R.id.tv_risk_protocol,R.id.tv_rule_desc})
    public void onClick(View view) {
        // All five bound views share this handler, so it dispatches by view ID; only confirm is
        // guarded against fast clicks.
        switch (view.getId()) {
            case R.id.ll_recharge_limit:
                // The cases other than confirm each open a fixed help or protocol page in the web
                // view.
                CommonWebViewActivity.start(this, "https://api.wallet.example/weibopay/help/support-bank");
                break;
            case R.id.btn_confirm_recharge:
                if(!FastClickUtil.isFastClick()) {
                    // The limit checks in updateRechargeState decide whether this button is
                    // enabled; here the unseparated amount text is passed on as it stands.
                    String moneyStr = mXetRechargeMoney.getNonSeparatorText();
                    ((RechargePresenter) mPresenter).submitRecharge(moneyStr);
                }
                break;
            case R.id.tv_service_invest_protocol:
                CommonWebViewActivity.start(this, "https://api.wallet.example/weibopay/protocol/invest-protocol");
                break;
            case R.id.tv_risk_protocol:
                CommonWebViewActivity.start(this, "https://api.wallet.example/weibopay/protocol/risk-info");
                break;
            case R.id.tv_rule_desc:
                CommonWebViewActivity.start(this, "https://api.wallet.example/weibopay/help/earning-withdrawal-rules?earningRule=");
                break;
        }
    }
}
