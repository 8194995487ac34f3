/*
 * Runs the purchase screen for one fixed-term product. The presenter loads the product limits, the
 * balance and the unused-coupon count, and the typed amount is checked against the minimum, the
 * step and the maximum. Each valid edit schedules one delayed pair of requests, coupon match and
 * expected earnings, and their replies update the tip line and the coupon row. The applied coupon
 * is held in couponId and couponAmount. These feed the discounted total, the balance check and the
 * id sent on submit. A submit passes through the balance check, the confirm dialog and the loading
 * dialog, then ends in showResult or showResultFailure.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestContract;
import com.zalredor.leyu.ui.time.model.entity.MatchCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositEarnResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResultResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositInvestPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.LoadingDialog;
import com.zalredor.leyu.widget.keyboard.NumberKeyboardManager;

public class TimeDepositInvestActivity extends BaseActivity
        implements TimeDepositInvestContract.TimeDepositInvestView{

    @BindView(R.id.tv_time_deadline)
    TextView mTvTimeDeadline;
    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;
    @BindView(R.id.xet_invest_money)
    XEditText mXetInvestMoney;
    @BindView(R.id.tv_invest_tips)
    TextView mTvInvestTips;
    @BindView(R.id.ll_invest)
    LinearLayout mLlInvest;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_info)
    TextView mTvBankInfo;
    @BindView(R.id.tv_bank_limit_money)
    TextView mTvBankLimitMoney;
    @BindView(R.id.rl_bank_card_pay)
    RelativeLayout mRlBankCardPay;
    @BindView(R.id.iv_balance_logo)
    ImageView mIvBalanceLogo;
    @BindView(R.id.tv_balance_info)
    TextView mTvBalanceInfo;
    @BindView(R.id.rl_balance_pay)
    RelativeLayout mRlBalancePay;
    @BindView(R.id.btn_confirm_invest)
    Button mBtnConfirmInvest;
    @BindView(R.id.tv_look_bank_limit)
    TextView mTvLookBankLimit;
    @BindView(R.id.tv_conpun_count)
    TextView mTvConpunCount;
    @BindView(R.id.tv_invest_account)
    TextView mTvInvestAccount;
    @BindView(R.id.tv_extra_money)
    TextView mTvExtraMoney;
    @BindView(R.id.ll_extra_money)
    LinearLayout mLlExtraMoney;

    /**
     * 定期产品对应的id
     */
    private int productId;

    /**
     * 产品信息
     */
    private TimeDepositInvestResp.DataResp.ProductResp product;

    /**
     * 投资提示信息
     */
    private String investTips;

    /**
     * 优惠券ID，default="time_deposit_first"
     */
    private String couponId = "time_deposit_first";

    /**
     * Available balance, kept as the server's string. It is shown as received in the balance label
     * and the insufficient-balance dialog, and is parsed only in isBalanceSufficient.
     */
    private String balance;

    /**
     * Unused-coupon count, kept as a string. Wherever the coupon row is reset, the exact value "0"
     * hides the count label; any other value is shown followed by 张.
     */
    private String couponCount;

    /**
     * 投资金额输入框
     */
    private EditText amountEditText;

    /**
     * Created on the first submit and reused afterwards; hideSubmitLoading accepts it still being
     * null.
     */
    private LoadingDialog loadingDialog;

    /**
     * 投资金额输入框的光标是否已初始化
     */
    private boolean amountInitialized = false;

    /**
     * 是否是从定期投资时需要充值
     */
    private boolean fromInvest = true;

    /**
     * True while a delayed query task is queued, so a burst of keystrokes posts only one task. The
     * task clears it when it runs.
     */
    private boolean requestPending;

    /**
     * Main-looper handler, created the first time an amount passes checkAmount.
     */
    private Handler handler;

    /**
     * Discount of the coupon matched by the server or chosen on the chooser page, 0 without one. It
     * is subtracted from the amount in the balance check.
     */
    private double couponAmount;

    /**
     * Every presenter call in this class casts mPresenter to TimeDepositInvestPresenter, so
     * getPresenter must keep returning this type.
     */
    protected TimeDepositInvestPresenter createPresenter() {
        return new TimeDepositInvestPresenter(this);
    }

    @Override
    public void showInvestFailure(int errCode, String msg) {
        // On this failure the tip line falls back to the remaining and single-maximum text built
        // in showInvest.
        mTvInvestTips.setText(investTips);
    }

    @Override
    public void showEarnFailure(int errCode, String msg) {

    }

    @Override
    public void dealFailure(int errCode, String msg) {
        // Sets the same page status that showInvest uses when the product data is incomplete.
        setPageStatus(65284);
    }

    @Override
    public void showMatchCoupons(MatchCouponsResp response) {
        // When no coupon matches, the id returns to the default sentinel and the discount to 0.
        // The extra-money text is then just the typed amount.
        if (response.data.coupon == null) {
            couponId = "time_deposit_first";
            couponAmount = 0;
            mTvExtraMoney.setText(amountEditText.getText().toString().trim());
            if(TextUtils.equals(couponCount,"0")){
                mTvConpunCount.setVisibility(View.GONE);
                mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
            }else {
                mTvConpunCount.setVisibility(View.VISIBLE);
                mTvConpunCount.setText(couponCount + "张");
                mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
            }
        } else {
            mTvConpunCount.setVisibility(View.VISIBLE);
            mLlExtraMoney.setVisibility(View.VISIBLE);
            // A matched coupon replaces any earlier one. The payable amount is the typed amount
            // minus the discount, e.g. 1000 typed with a 20 discount gives 980, formatted with the
            // keep_decimal_places pattern.
            couponId = response.data.coupon.id;
            couponAmount = MoneyUtils.toDouble(response.data.coupon.amount);
            String currencyAmount = String.format(AppContextUtils.getString(R.string.keep_decimal_places), couponAmount);
            mTvInvestAccount.setText("-¥" + currencyAmount);
            mTvConpunCount.setText("已选1张");
            double extraMoney = MoneyUtils.toDouble(amountEditText.getText().toString().trim()) - couponAmount;
            currencyAmount = String.format(AppContextUtils.getString(R.string.keep_decimal_places), extraMoney);
            mTvExtraMoney.setText(currencyAmount);
        }
    }

    @Override
    public void showEarn(TimeDepositEarnResp response) {
        // A missing payload restores the default tips.
        if (response == null || response.data == null) {
            mTvInvestTips.setText(investTips);
        } else if (amountEditText.getText().toString().trim().equals(response.data.amount)) {
            // Reached only when the reply's amount equals the current field text, so replies for
            // an amount edited since the request are ignored. The profit is filled into the
            // expected-earnings template and shown as HTML.
            String txt = String.format(getString(R.string.time_deposit_expect_earns), response.data.profit);
            showInvestTips(txt);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String error) {

    }

    /**
     * The product id travels as the product_id extra, which init reads back with 0 as the
     * fallback.
     */
    public static void start(Activity context, int productId) {
        Intent intent = new Intent();
        intent.setClass(context, TimeDepositInvestActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        productId = getIntent().getIntExtra("product_id", 0);
        // Later code reads, watches and moves the cursor in this inner EditText, not in the
        // XEditText wrapper.
        amountEditText = mXetInvestMoney.getEditText();

        ((TimeDepositInvestPresenter) mPresenter).loadInvest(productId);

        // Binds the number keyboard to the same amount field.
        NumberKeyboardManager manager = new NumberKeyboardManager(this, amountEditText);
        manager.init();
    }

    @Override
    public void showInvest(TimeDepositInvestResp response) {
        // Besides the product, the bank info and its bank must both be present. If anything is
        // missing, the page gets the dealFailure status and no view is filled in.
        if (response == null
                || response.data == null
                || response.data.product == null
                || (response.data.bankInfo == null || response.data.bankInfo.bank == null)) {
            setPageStatus(65284);
            return;
        }

        setPageStatus(65283);

        // These three fields are replaced on every successful load, so later checks use the latest
        // limits, balance and coupon count.
        product = response.data.product;
        balance = response.data.balance;
        couponCount = response.data.notUseCouponNum;

        String duration = String.format(getString(R.string.time_deposit_deadline), product.durationInMonths);
        mTvTimeDeadline.setText(Html.fromHtml(duration));

        String apr = String.format(getString(R.string.time_deposit_invest_year_rate), product.apr);
        mTvYearRate.setText(Html.fromHtml(apr));
        // Default tip text. Several paths restore it when no more specific tip applies.
        investTips = String.format("剩余金额%s元，单笔最高%s元",
                MoneyUtils.formatMoney(product.amountLeft), MoneyUtils.formatMoney(product.maxInvestmentAmount));

        String hintText = String.format("%s元起投，%s元递增",
                product.minInvestmentAmount, product.stepAmount);
        mXetInvestMoney.setHintText(hintText);

        mTvInvestTips.setText(investTips);

        String balanceText = String.format("可用余额%s元", response.data.balance);
        mTvBalanceInfo.setText(balanceText);

        // The coupon labels are reset only while couponId is still the default. A reload from
        // onResume therefore keeps a coupon that was matched or chosen earlier, and keeps the
        // labels that onActivityResult set after a coupon was cleared.
        if (TextUtils.equals(this.couponId, "time_deposit_first")) {
            if(TextUtils.equals(couponCount,"0")){
                mTvConpunCount.setVisibility(View.GONE);
                mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
            }else {
                mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
                mTvConpunCount.setText(couponCount + "张");
            }
        }
        // Attaches the amount watcher only on the first successful load.
        setupAmountInput();
    }

    @Override
    public void showResult(TimeDepositResultResp response) {
        // The loading dialog opened by submitInvest is closed on both result paths.
        hideSubmitLoading();

        // 有三方跳转，需要完成WebView的逻辑
        if (response == null
                || response.data == null
                || TextUtils.isEmpty(response.data.redirectUrl)) {
            // 投资成功
            ToastUtils.showShortToast("恭喜您，投资成功！");
            // With no redirect URL the purchase counts as complete and the page closes. A redirect
            // URL instead opens the web view and this page stays open.
            finish();
        } else {
            TimeDepositWebViewActivity.start(this, response.data.redirectUrl);
        }
    }

    @Override
    public void showResultFailure(int errCode, String msg) {
        hideSubmitLoading();

        // Reloads the product after a failed submit so the remaining amount and the balance are
        // current.
        ToastUtils.showShortToast(msg);
        ((TimeDepositInvestPresenter) mPresenter).loadInvest(productId);
    }

    private void showInvestTips(String tips) {
        // Tip templates may carry HTML markup, so they are parsed here; the default tips are set
        // as plain text.
        mTvInvestTips.setText(Html.fromHtml(tips));
    }

    private void setupAmountInput() {
        // The watcher is attached once, on the first load; reloads keep it.
        if (amountInitialized) {
            return;
        }
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. The confirm button is enabled only for an amount that passes
                // the min, step and max checks, and only such an amount schedules the server
                // query.
                boolean isAmountOK = checkAmount();
                mBtnConfirmInvest.setEnabled(isAmountOK);

                if (isAmountOK) {
                    scheduleEarnQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field also drops the applied coupon. The id goes back to the
                // default and the discount to 0, so a later amount has no coupon until a match
                // reply arrives.
                if (TextUtils.isEmpty(editable.toString())) {
                    mLlExtraMoney.setVisibility(View.GONE);
                    if(TextUtils.equals(couponCount,"0")){
                        mTvConpunCount.setVisibility(View.GONE);
                        mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
                    }else {
                        mTvConpunCount.setVisibility(View.VISIBLE);
                        mTvConpunCount.setText(couponCount + "张");
                        mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
                    }

                    couponId = "time_deposit_first";
                    couponAmount = 0;
                }
            }
        });

        if (!amountInitialized) {
            Editable text = amountEditText.getText();
            // Moves the cursor after any existing text, once.
            amountEditText.setSelection(text.length());

            amountInitialized = true;
        }
    }

    /**
     * 投资金额校验
     */
    private boolean checkAmount() {
        // Returns true only when all three checks pass. Each failing branch writes its own tip,
        // hides the bank-limit link and resets the coupon labels from couponCount.
        boolean run = true;

        String amount = amountEditText.getText().toString().trim();
        // Empty input restores the default tips and counts as invalid.
        if (TextUtils.isEmpty(amount)) {
            mTvInvestTips.setText(investTips);
            mTvLookBankLimit.setVisibility(View.GONE);
            run = false;
        } else {
            double value = MoneyUtils.toDouble(amount);
            double minAmount = MoneyUtils.toDouble(product.minInvestmentAmount);
            // A step of 0 makes value % stepAmount NaN, which is != 0. Every amount at or above
            // the minimum then fails the step check.
            double stepAmount = MoneyUtils.toDouble(product.stepAmount);
            double maxAmount = MoneyUtils.toDouble(product.maxInvestmentAmount);

            String tips;

            // The checks run in the order min, step, max, and the first failure decides the tip.
            // E.g. with min 1000, step 100 and max 50000: 900 fails min, 1050 leaves 50 and fails
            // step, 60000 fails max, 5000 passes.
            if (value < minAmount) {
                tips = getString(R.string.time_deposit_invest_less_than_start);
                tips = String.format(tips, product.minInvestmentAmount);

                showInvestTips(tips);
                mTvLookBankLimit.setVisibility(View.GONE);
                if(TextUtils.equals(couponCount,"0")){
                    mTvConpunCount.setVisibility(View.GONE);
                    mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
                }else {
                    mTvConpunCount.setVisibility(View.VISIBLE);
                    mTvConpunCount.setText(couponCount + "张");
                    mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
                }

                run = false;
            } else if (value % stepAmount != 0) {
                tips = getString(R.string.time_deposit_invest_no_step);
                tips = String.format(tips, product.stepAmount);

                showInvestTips(tips);
                mTvLookBankLimit.setVisibility(View.GONE);
                if(TextUtils.equals(couponCount,"0")){
                    mTvConpunCount.setVisibility(View.GONE);
                    mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
                }else {
                    mTvConpunCount.setVisibility(View.VISIBLE);
                    mTvConpunCount.setText(couponCount + "张");
                    mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
                }

                run = false;
            } else if (value > maxAmount) {
                tips = getString(R.string.time_deposit_invest_greater_than_right);
                // The maximum in this tip goes through formatMoney, while the min and step tips
                // use the raw strings.
                tips = String.format(tips, MoneyUtils.formatMoney(product.maxInvestmentAmount));

                showInvestTips(tips);
                mTvLookBankLimit.setVisibility(View.GONE);
                if(TextUtils.equals(couponCount,"0")){
                    mTvConpunCount.setVisibility(View.GONE);
                    mTvInvestAccount.setText(getString(R.string.no_use_coupons_now));
                }else {
                    mTvConpunCount.setVisibility(View.VISIBLE);
                    mTvConpunCount.setText(couponCount + "张");
                    mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
                }
                run = false;
            }
        }

        return run;
    }

    private void scheduleEarnQuery() {
        // A valid amount replaces any earlier error tip with the default tips before the query
        // runs.
        mTvInvestTips.setText(investTips);
        mTvLookBankLimit.setVisibility(View.GONE);
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }

        // Debounce: only the first valid edit in a 400 ms window posts the task. Later edits in
        // that window just change the text the task reads when it fires.
        if (!requestPending) {
            requestPending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared first so that edits after this point can schedule a new
                    // query. The field is read when the task runs, not when it was posted, so the
                    // latest text is sent.
                    requestPending = false;
                    String amount = amountEditText.getText().toString().trim();
                    // Coupon matching and earnings are requested together for the same amount; the
                    // replies arrive in showMatchCoupons and showEarn.
                    if (!TextUtils.isEmpty(amount)) {
                        ((TimeDepositInvestPresenter) mPresenter).loadMatchCoupons(productId, amount);
                        ((TimeDepositInvestPresenter) mPresenter).loadEarn(amount, productId);
                    }
                }
            }, 400L);
        }
    }

    /**
     * Both sentinel ids, the default and the cleared value, are sent as an empty coupon id. Any
     * other value is a real coupon id from the server match or from the chooser.
     */
    private void submitInvest() {
        // 交易处理，提交校验结束后，正式调用交易接口
        if(!TextUtils.equals(couponId,"time_deposit_first") && !TextUtils.equals(couponId,"coupon_destory_id")){
            ((TimeDepositInvestPresenter) mPresenter).loadResult(productId, amountEditText.getText().toString().trim(), couponId);
        }else {
            ((TimeDepositInvestPresenter) mPresenter).loadResult(productId, amountEditText.getText().toString().trim(), "");
        }

        // The dialog is closed again by showResult or showResultFailure.
        showSubmitLoading();
    }

    /**
     * 定期投资时，获取定期券时
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 carries the chosen coupon's id and discount as extras. The payable text is
        // the typed amount minus that discount, the same arithmetic as in showMatchCoupons.
        if (2 == resultCode) {
            mLlExtraMoney.setVisibility(View.VISIBLE);
            couponId = data.getStringExtra("couponId");
            double amount = MoneyUtils.toDouble(data.getStringExtra("amount"));
            couponAmount = amount;
            mTvConpunCount.setText("已选1张");
            String currencyAmount = String.format(AppContextUtils.getString(R.string.keep_decimal_places), amount);
            mTvInvestAccount.setText("-¥ " + currencyAmount);
            double extraAccount = MoneyUtils.toDouble(amountEditText.getText().toString().trim()) - amount;
            currencyAmount = String.format(AppContextUtils.getString(R.string.keep_decimal_places), extraAccount);
            mTvExtraMoney.setText(currencyAmount);
        }
        // Result code 1 clears the coupon and stores coupon_destory_id. showInvest does not treat
        // that value as the default, so reloads keep these not-used labels, and submitInvest still
        // sends it as empty.
        if (1 == resultCode) {
            mLlExtraMoney.setVisibility(View.GONE);
            mTvConpunCount.setText(couponCount + "张");
            mTvInvestAccount.setText(getString(R.string.member_coupons_not_used));
            couponId = "coupon_destory_id";
            couponAmount = 0;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The balance is enough when the amount minus the discount does not exceed it. E.g. 1000 with
     * a 20 discount against a 990 balance needs 980 and passes; the same amount with no discount
     * fails.
     */
    private boolean isBalanceSufficient() {
        double money = MoneyUtils.toDouble(amountEditText.getText().toString().trim());
        double balance = MoneyUtils.toDouble(this.balance);
        if(money - couponAmount > balance){
            return false;
        }
        return true;
    }

    private void showInsufficientBalanceDialog() {
        // Quotes the balance string exactly as the server sent it.
        String message = "可用余额不足(¥" + balance + "),请先充值";

        new CommonDialog(this).builder()
                .setMessage(message)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightButton("去充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens recharge; coming back triggers onResume, which reloads the
                        // balance.
                        RechargeActivity.start(TimeDepositInvestActivity.this);
                    }
                }).show();
    }

    private void showConfirmDialog() {
        Spanned message;
        // isShown is true only if the extra-money text and every ancestor are visible. In that
        // case the confirm text quotes the discounted amount; otherwise it quotes the typed
        // amount.
        if (!mTvExtraMoney.isShown()) {
            message = Html.fromHtml(String.format(getString(R.string.time_deposit_confirm_tips), amountEditText.getText().toString().trim()));
        } else {
            message = Html.fromHtml(String.format(getString(R.string.time_deposit_confirm_tips), mTvExtraMoney.getText().toString().trim()));
        }

        new CommonDialog(this).builder()
                .setMessage(message)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setRightButton("确认购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.logMessage("conform_investment_button");
                        // Only this button submits; cancel leaves all state unchanged.
                        submitInvest();
                    }
                }).show();
    }

    private void showSubmitLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // The text is set after show, on every submit.
        loadingDialog.setLoadText("正在提交中...");
    }

    private void hideSubmitLoading() {
        // Dismisses only a dialog that exists and is showing, so a result arriving without a
        // submit dialog does nothing here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_risk_protocol, R.id.rl_coupon_forward,
            R.id.btn_confirm_invest, R.id.tv_invest_protocol, R.id.tv_look_bank_limit, R.id.tv_time_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_risk_protocol:
                CommonWebViewActivity.start(this, "https://api.host.example/weibopay/protocol/risk-info");
                break;
            case R.id.tv_look_bank_limit:
                CommonWebViewActivity.start(this, "https://api.host.example/weibopay/help/support-bank");
                break;
            case R.id.tv_time_recharge:
                // fromInvest is never changed from true, so recharge is always told it was started
                // from this page.
                RechargeActivity.startFromInvest(TimeDepositInvestActivity.this, fromInvest);
                break;
            // The chooser receives the current amount, coupon id and coupon count; result codes 1
            // and 2 are handled in onActivityResult.
            case R.id.rl_coupon_forward:
                // 选券页面
                ChooseCouponsActivity.start(this,
                        productId, amountEditText.getText().toString().trim(), couponId,couponCount);
                break;
            case R.id.btn_confirm_invest:
                LogUtils.logMessage("investment_button");
                // The balance is checked before the confirm dialog. The button itself is enabled
                // only once checkAmount passes.
                if (!isBalanceSufficient()) {
                    showInsufficientBalanceDialog();
                } else {
                    showConfirmDialog();
                }
                break;
            case R.id.tv_invest_protocol:
                CommonWebViewActivity.start(this, "https://api.host.example/weibopay/protocol/regular-protocol");
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "投资";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_time_deposit_invest;
    }

    @Override
    protected void onResume() {
        // Reloads the product, balance and coupon count whenever the page returns to the
        // foreground, e.g. after a recharge.
        super.onResume();
        ((TimeDepositInvestPresenter) mPresenter).loadInvest(productId);
    }

    @Override
    protected void onReload() {
        // A retry from the failure status reloads the same product id.
        super.onReload();
        ((TimeDepositInvestPresenter) mPresenter).loadInvest(productId);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

}
