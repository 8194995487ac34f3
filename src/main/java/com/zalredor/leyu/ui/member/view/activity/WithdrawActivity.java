/*
 * Drives the withdrawal form. showWithdrawInit stores the presenter's setup data in withdrawInfo
 * and fills in the bank card, the way (fast or general) and the accounting date. Each edit of the
 * amount reruns refreshWithdrawTips, which computes the fee for the current way, picks one tip and
 * enables confirm only when the amount passes every check. The way dialog reports back through
 * selectedWithdrawWay. Confirm sends the amount with a FAST or GENERAL flag to the presenter,
 * whose result opens a web page. withdrawInfo is null until the first load, so the way and
 * all-balance clicks check it first.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.zalredor.leyu.ui.member.contract.WithdrawContract;
import com.zalredor.leyu.ui.member.model.entity.WithdrawInitResp;
import com.zalredor.leyu.ui.member.presenter.WithdrawPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.WithdrawWayDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

import debug.log.Logger;

public class WithdrawActivity extends BaseActivity implements WithdrawContract.WithdrawView, WithdrawWayDialog.ISelectedWithdrawWayListener {

    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_tail_number)
    TextView mTvBankTailNumber;
    @BindView(R.id.tv_withdraw_way)
    TextView mTvWithdrawWay;
    @BindView(R.id.tv_accounting_date)
    TextView mTvAccountingDate;
    @BindView(R.id.xet_withdraw_money)
    XEditText mXetWithdrawMoney;
    @BindView(R.id.tv_withdraw_tips)
    TextView mTvWithdrawTips;
    @BindView(R.id.tv_all_withdraw)
    TextView mTvAllWithdraw;
    @BindView(R.id.tv_withdraw_limit)
    TextView mTvWithdrawLimit;
    @BindView(R.id.btn_confirm_withdraw)
    Button mBtnConfirmWithdraw;
    /**
     * Built again on each way click, with this activity as its listener, so a choice comes back to
     * selectedWithdrawWay.
     */
    private WithdrawWayDialog withdrawWayDialog;//提现方式dialog
    private int withdrawWay = 1;//用户提现方式 (1：快速到账，0：常规)
    /**
     * Null until showWithdrawInit runs; refreshWithdrawTips, updateAccountingDate and the way
     * dialog logic all read from it.
     */
    private WithdrawInitResp.DataResp withdrawInfo;//提现初始化信息

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Wires the amount watcher and number keyboard before any data arrives; edits made before
        // the first load throw inside refreshWithdrawTips's catch and are only logged.
        initAmountInput();
        // Title bar text button that opens the withdrawal record list.
        setRightText("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawRecordActivity.start(WithdrawActivity.this);
            }
        });
        LogUtils.logMessage("Withdraw_page");
    }

    @Override
    protected void onReload() {
        super.onReload();
        ((WithdrawPresenter) mPresenter).initWithdraw();
    }

    /**
     * The setup is requested again on every resume, so coming back from a page opened by a submit
     * or a rule link fetches balance, free count and limits again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((WithdrawPresenter) mPresenter).initWithdraw();
    }


    @Override
    protected String getTitleText() {
        return "提现";
    }

    /**
     * Builds a new presenter on every call, including each call made through getPresenter.
     */
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showWithdrawInit(WithdrawInitResp withdrawInitResp) {
        // Same page status value the detail page sets when its data is shown; dealFailure sets the
        // other value.
        setPageStatus(65283);
        withdrawInfo = withdrawInitResp.data;
        //设置卡图标
        Glide.with(this).load(withdrawInfo.bankInfo.bank.logoUrl).into(mIvBankLogo);
        //设置银行卡信息
        mTvBankName.setText(withdrawInfo.bankInfo.bank_name);
        // Tail is the last four characters; for example "1234567890123456" gives "3456", which is
        // placed into recharge_tail_card.
        String cardNum = withdrawInfo.bankInfo.card_number;
        String accountSuffix = cardNum.subSequence(cardNum.length() - 4, cardNum.length()).toString();
        String cardNumDesc = String.format(getString(R.string.recharge_tail_card), accountSuffix);
        mTvBankTailNumber.setText(cardNumDesc);
        // Any positive free count selects the fast way, and zero or a negative count selects
        // general. The way is therefore reset on every load, even if the user had picked another.
        if (withdrawInfo.spareFreeDrawNum > 0) {//有几次免手续费的机会
            withdrawWay = 1;//设置为快速到账
            mTvWithdrawWay.setText(String.format(AppContextUtils.getString(R.string.withdraw_way_quick), withdrawInfo.spareFreeDrawNum));
            mXetWithdrawMoney.setHintText(String.format(getString(R.string.withdraw_free_fee_times), String.valueOf(withdrawInfo.spareFreeDrawNum)));
        } else {//无免手续费的机会
            withdrawWay = 0;
            mTvWithdrawWay.setText(AppContextUtils.getString(R.string.withdraw_way_common));
            mXetWithdrawMoney.setHintText(getString(R.string.withdraw_service_charge));
        }
        // Runs after withdrawWay is set, because the fee and therefore the tip depend on the way.
        refreshWithdrawTips(withdrawInfo);
        updateAccountingDate(withdrawWay);
    }

    @Override
    public void showWithdrawSubmitted(String redirectUrl) {
        // After a submit the redirect URL is opened in the web view page.
        LogUtils.logMessage("finish_Withdraw_page");
        // Hides the dialog shown by confirm before the result page opens.
        hideLoadingDialog();
        CommonWebViewActivity.start(this, redirectUrl);
    }

    @Override
    public void dealFailure(int errorCode, String errorMessage) {
        setPageStatus(65284);
    }

    /**
     * The way and all-balance cases need withdrawInfo and do nothing before the first load; the
     * rule and limit cases open the same rules page.
     */
    @OnClick({R.id.tv_rule_desc, R.id.rl_withdraw_way, R.id.tv_all_withdraw, R.id.tv_withdraw_limit, R.id.btn_confirm_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule_desc://提现规则
                CommonWebViewActivity.start(this, "https://api.wallet-app.example/weibopay/help/earning-withdrawal-rules?earningRule=withdraw");
                break;
            case R.id.rl_withdraw_way://选择提现方式
                if (withdrawInfo != null) {
                    showWithdrawWayDialog(withdrawWay, String.valueOf(withdrawInfo.spareFreeDrawNum));
                }
                break;
            case R.id.tv_all_withdraw://全部提现
                if (withdrawInfo != null) {
                    // Fills the box with the full drawable balance string; the text watcher then
                    // reruns the checks for it.
                    mXetWithdrawMoney.setText(withdrawInfo.drawable_balance);
                }
                break;
            case R.id.tv_withdraw_limit://限额
                CommonWebViewActivity.start(this, "https://api.wallet-app.example/weibopay/help/earning-withdrawal-rules?earningRule=withdraw");
                break;
            case R.id.btn_confirm_withdraw://确认提现
                // The amount is read without separators, matching what refreshWithdrawTips
                // checked.
                String withdrawMoney = mXetWithdrawMoney.getNonSeparatorText();
                String fastSign;
                // withdrawWay 1 maps to FAST; any other value maps to GENERAL.
                if (withdrawWay == 1) {
                    fastSign = "FAST";
                } else {
                    fastSign = "GENERAL";
                }
                ((WithdrawPresenter) mPresenter).submitWithdraw(withdrawMoney, fastSign);
                // Hidden again by hideLoading, showMessage or showWithdrawSubmitted.
                showLoadingDialog();
                break;
        }
    }

    //初始化用户输入数字键盘
    private void initAmountInput() {
        // The watcher and keyboard attach to the EditText inside XEditText, not to the wrapper.
        EditText etInput = mXetWithdrawMoney.getEditText();
        //监听输入框变化
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including text set by the all-balance click, so the tip
                // and the confirm state follow the input.
                refreshWithdrawTips(withdrawInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //显示自定义键盘
        NumberKeyboardManager numberKeyboardManager = new NumberKeyboardManager(this, etInput);
        numberKeyboardManager.init();
        // The decimal point key lets amounts with cents be typed.
        numberKeyboardManager.showDecimalPointKey();
    }

    //显示选择提现方式的dialog
    private void showWithdrawWayDialog(int curType, String freeTime) {
        // The listener and the current way are set after show, so the dialog fills in its options
        // once it is visible.
        withdrawWayDialog = new WithdrawWayDialog(this);
        if (!withdrawWayDialog.isShowing()) {
            withdrawWayDialog.show();
        }
        withdrawWayDialog.setSelectedWithdrawWayListener(this);
        withdrawWayDialog.setWithdrawWay(curType, freeTime);
    }

    //刷新提现公告信息
    private void refreshWithdrawTips(WithdrawInitResp.DataResp withdrawInfo) {
        // Any exception, such as a null withdrawInfo before the first load, is logged, and the
        // views keep whatever this method had set up to that point.
        try {
            Double inputMoney;//用户输入金额
            Double hasMoney;//用户可提现金额
            int maxMoneyOnce;//单笔最高提现额度
            int maxMoneyDay;//单日最高提现额度
            Double serviceCharge;//提现手续费
            int withdrawFreeCount;//用户剩余免费提现次数
            Double generalFee;//一般提现手续费
            Double quickFee;//快速提现手续费
            Double feeRate;//收费率

            String inputMoneyString = mXetWithdrawMoney.getNonSeparatorText();
            maxMoneyOnce = withdrawInfo.bankInfo.bank.drawSingleLimit;
            maxMoneyDay = withdrawInfo.bankInfo.bank.drawDailyLimit;
            withdrawFreeCount = withdrawInfo.spareFreeDrawNum;
            generalFee = MoneyUtils.toDouble(withdrawInfo.baseGeneralFee);//类型转换
            quickFee = MoneyUtils.toDouble(withdrawInfo.baseFastFee);
            feeRate = MoneyUtils.toDouble(withdrawInfo.feeRate);
            hasMoney = MoneyUtils.toDouble(withdrawInfo.drawable_balance);
            inputMoney = MoneyUtils.toDouble(inputMoneyString);
            // Fast with no free uses left pays the base fast fee plus amount times rate. Fast with
            // free uses pays nothing. General always pays the base general fee, whatever the
            // amount. Example: quickFee 2, feeRate 0.001 and amount 1000 give 2 + 1 = 3.0.
            if (withdrawWay == 1) {
                //算手续费
                if (withdrawFreeCount == 0) {
                    serviceCharge = quickFee + inputMoney * feeRate;
                    serviceCharge = MoneyUtils.round(2, 0, serviceCharge);//改变精度，保留小数点后2位
                } else {
                    serviceCharge = 0.0;
                }
            } else {
                serviceCharge = generalFee;
            }
            // Disabled first, so only the allowed branch below turns it back on.
            mBtnConfirmWithdraw.setEnabled(false);
            //显示提示
            if (inputMoney == 0.0) {//用户未输入金额
                mTvWithdrawTips.setTextColor(getResources().getColor(R.color.color_666666));
                mTvWithdrawTips.setText(String.format(getString(R.string.withdraw_available), withdrawInfo.drawable_balance));
                mTvAllWithdraw.setVisibility(View.VISIBLE);
                mTvWithdrawLimit.setVisibility(View.GONE);
            } else if ((inputMoney > 0) && inputMoney < serviceCharge) {//输入金额小于手续费
                mTvWithdrawTips.setTextColor(getResources().getColor(R.color.color_FF4C4C));
                mTvWithdrawTips.setText(String.format(getString(R.string.withdraw_less_fee_error), String.valueOf(serviceCharge), String.valueOf(serviceCharge)));
                mTvWithdrawLimit.setVisibility(View.GONE);
                mTvAllWithdraw.setVisibility(View.GONE);
            } else if (inputMoney > maxMoneyOnce || inputMoney > maxMoneyDay) {//输入金额大于银行限额
                mTvWithdrawTips.setTextColor(getResources().getColor(R.color.color_FF4C4C));
                mTvWithdrawTips.setText(String.format(getString(R.string.withdraw_limmit_error)));
                mTvWithdrawLimit.setVisibility(View.VISIBLE);
                mTvAllWithdraw.setVisibility(View.GONE);
            } else if (inputMoney > hasMoney) {//输入金额大于可提现金额
                mTvWithdrawTips.setTextColor(getResources().getColor(R.color.color_FF4C4C));
                mTvWithdrawTips.setText(String.format(getString(R.string.withdraw_available_error)));
                mTvWithdrawLimit.setVisibility(View.GONE);
                mTvAllWithdraw.setVisibility(View.GONE);
            } else {//可提现
                mTvWithdrawTips.setTextColor(getResources().getColor(R.color.color_666666));
                // Shows amount minus fee as the money received, plus the fee; 1000 with a fee of
                // 3.0 shows 997.0 and 3.0.
                mTvWithdrawTips.setText(String.format(getString(R.string.withdraw_actual_money), String.valueOf(inputMoney - serviceCharge), String.valueOf(serviceCharge)));
                mTvAllWithdraw.setVisibility(View.GONE);
                mTvWithdrawLimit.setVisibility(View.GONE);
                mBtnConfirmWithdraw.setEnabled(true);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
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
        // Ends the wait started by confirm before the toast, so an error message also dismisses
        // the loading dialog.
        hideLoadingDialog();
        ToastUtils.showShortToast(message);
    }

    @Override
    public void selectedWithdrawWay(int type, boolean isChangeWithdrawWay) {
        // A false flag applies the picked way, and a true flag leaves everything unchanged. The
        // hint is set here, while the label, date and tips are updated through refreshWithdrawWay.
        if (!isChangeWithdrawWay) {
            this.withdrawWay = type;
            refreshWithdrawWay(type);
            if (type == 0) {
                mXetWithdrawMoney.setHintText(getString(R.string.withdraw_service_charge));
            } else {
                mXetWithdrawMoney.setHintText(String.format(getString(R.string.withdraw_free_fee_times), String.valueOf(withdrawInfo.spareFreeDrawNum)));
            }
        }
    }

    private void refreshWithdrawWay(int way) {
        if (withdrawInfo == null) {
            return;
        }
        // A negative free count shows the run-out message and reopens the dialog on the general
        // way with "0" free uses, without touching the label, date or tips.
        if (withdrawInfo.spareFreeDrawNum < 0) {//免费次数为负数
            showMessage(getString(R.string.withdraw_free_run_out));
            showWithdrawWayDialog(0, "0");
        } else {
            if (way == 1) {//快速提现
                mTvWithdrawWay.setText(String.format(AppContextUtils.getString(R.string.withdraw_way_quick), withdrawInfo.spareFreeDrawNum));
            } else {
                mTvWithdrawWay.setText(AppContextUtils.getString(R.string.withdraw_way_common));
            }
            updateAccountingDate(way);
            refreshWithdrawTips(withdrawInfo);
        }
    }

    /**
     * The parameter shadows the field; callers pass the way to display, and withdrawInfo must
     * already be loaded. Fast shows the qucik text and general shows the normal text, each in its
     * own colour.
     */
    private void updateAccountingDate(int withdrawWay) {
        if (withdrawWay == 1) {//快速提现
            mTvAccountingDate.setText(withdrawInfo.qucik);
            mTvAccountingDate.setTextColor(AppContextUtils.getColor(R.color.color_F92121));
        } else {//常规提现
            mTvAccountingDate.setText(withdrawInfo.normal);
            mTvAccountingDate.setTextColor(AppContextUtils.getColor(R.color.color_999999));
        }

    }
}
