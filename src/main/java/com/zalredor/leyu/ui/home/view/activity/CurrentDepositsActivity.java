/*
 * Shows the demand-deposit account screen. On init and on every resume it picks a header: a
 * not-opened header with a top-up button, or an account header with a transfer-to-fixed link,
 * depending on login and account-opened flags. onResume asks the presenter to load details with
 * the current access token, and the presenter calls back showCurrentDetail or dealFailure.
 * showCurrentDetail fills the balance, rate, profit and total fields and stores the bid principal.
 * OnClick sends each bound view to another screen, a web page or a dialog, and the withdraw check
 * reads the total that showCurrentDetail wrote.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.CurrentDetailContract;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;
import com.zalredor.leyu.ui.home.presenter.CurrentDetailPresenter;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.member.view.activity.WithdrawActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.LogUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.dialog.CommonDialog;

/***
 * 活期账户：余额、已竞购资金与收益
 */
public class CurrentDepositsActivity extends BaseActivity implements CurrentDetailContract.CurrentDetailView {

    @BindView(R.id.ll_account_no_head)
    LinearLayout mLlAccountNoHead;
    @BindView(R.id.ll_account_head)
    LinearLayout mLlAccountHead;
    @BindView(R.id.tv_top_up_immediately)   // 立即充值
            TextView mTvImmediately;
    @BindView(R.id.ll_to_regularly)
    LinearLayout mLlToRegularly;
    @BindView(R.id.tv_have_bid)
    TextView mTvHaveBid;
    @BindView(R.id.tv_currentBalance)
    TextView mTvCurrentBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_yesterday_interest)
    TextView mTvYesterdayInterest;
    @BindView(R.id.tv_total_interest)
    TextView mTvTotalInterest;
    @BindView(R.id.tv_total_balance)
    TextView mTvTotalBalance;
    @BindView(R.id.tv_balance_bate)
    TextView mTvBalanceBate;

    /**
     * Bid principal from the last detail response. It is null until showCurrentDetail runs with
     * data, and it is passed unchanged to HaveBidActivity and shown in mTvCurrentBalance.
     */
    private String currentPrinciple; // 已竞购资金
    /**
     * Starts this screen with the given URI under the extra_target_uri key; nothing in this class
     * reads that extra.
     */
    public static  void launch(Activity context, String uri) {
        Intent intent = new Intent(context, CurrentDepositsActivity.class);
        intent.putExtra("extra_target_uri", uri);
        context.startActivity(intent);
    }
    /**
     * Turns an intent aimed at this activity into a router URI string without starting anything.
     */
    public static String getDepositUri(Activity context) {
        return UrlRouter.toUriString(new Intent(context, CurrentDepositsActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_current_deposits;
    }

    protected CurrentDetailPresenter createPresenter() {
        return new CurrentDetailPresenter(this);
    }

    /**
     * Each call builds a new CurrentDetailPresenter bound to this view. onResume casts mPresenter
     * to that class, so the two must stay the same type.
     */
    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Closes the loading dialog before the toast, so a message from the presenter also ends a
     * pending load indicator.
     */
    @Override
    public void showMessage(String s) {
        hideLoadingDialog();
        ToastUtils.showShortToast(s);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // A user who is not logged in, or whose account is not opened, gets the not-opened header
        // and the top-up button. Only a logged-in user with an opened account sees the account
        // header and the transfer-to-fixed link.
        if (!AccountManager.isLoggedIn() || !AppSession.getInstance().isOpenAccount) {
            mLlAccountNoHead.setVisibility(View.VISIBLE);
            mLlAccountHead.setVisibility(View.GONE);
            mLlToRegularly.setVisibility(View.GONE);
            mTvImmediately.setVisibility(View.VISIBLE);
        } else {
            mLlAccountNoHead.setVisibility(View.GONE);
            mLlAccountHead.setVisibility(View.VISIBLE);
            mLlToRegularly.setVisibility(View.VISIBLE);
            mTvImmediately.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((CurrentDetailPresenter) mPresenter).loadCurrentDetail(AccountManager.getAccessToken());
        // Repeats init's layout switch on each resume, so a login or account opening done on
        // another screen shows when the user comes back. The detail load above is sent first,
        // whatever the login state.
        if (!AccountManager.isLoggedIn() || !AppSession.getInstance().isOpenAccount) {
            mLlAccountNoHead.setVisibility(View.VISIBLE);
            mLlAccountHead.setVisibility(View.GONE);
            mLlToRegularly.setVisibility(View.GONE);
            mTvImmediately.setVisibility(View.VISIBLE);
        } else {
            mLlAccountNoHead.setVisibility(View.GONE);
            mLlAccountHead.setVisibility(View.VISIBLE);
            mLlToRegularly.setVisibility(View.VISIBLE);
            mTvImmediately.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_transaction_rules, R.id.rl_deposit_un_match_assets, R.id.tv_top_up_immediately
            , R.id.tv_to_regularly, R.id.tv_withdraw, R.id.tv_recharge, R.id.ll_have_bid, R.id.tv_have_bid,
            R.id.ll_current_interest, R.id.ll_yesterday_interest, R.id.ll_total_interest, R.id.ll_totalBalance})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.rl_transaction_rules:     // 交易规则
                CommonWebViewActivity.start(CurrentDepositsActivity.this, "https://api.wallet.example/weibopay/help/earning-withdrawal-rules?earningRule=recharge");
                break;
            case R.id.rl_deposit_un_match_assets:   // 待匹配资产
                PendingAssetsActivity.start(CurrentDepositsActivity.this);
                break;
            case R.id.tv_top_up_immediately:
                // 立即充值 -> 账户开通，判断是否登录
                if (!AccountManager.isLoggedIn()){
                    // Without a login the button leads to the login screen, and nothing else
                    // happens on this tap.
                    LoginActivity.startLogin(CurrentDepositsActivity.this);
                } else {
                    if (AccountManager.isLoggedIn()){
                        // For a logged-in user, requireOpenAccount is called here for its own
                        // handling and its result is not checked.
                        AccountManager.requireOpenAccount(CurrentDepositsActivity.this, CurrentDepositsActivity.this);
                        LogUtils.logMessage("open_an_account_1");
                    } else {
                        if (AccountManager.isLoggedIn() && AppSession.getInstance().isOpenAccount) {
                            if (AppSession.getInstance().bankCardBound) {
                                if (AppSession.getInstance().isOpenAccount) {
                                    RechargeActivity.start(CurrentDepositsActivity.this);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_to_regularly:
                LogUtils.logMessage("thansfer_to_dingqi");
                startActivity(new Intent(this, TimeDepositActivity.class));
                break;
            case R.id.tv_withdraw:
                // An empty or zero total blocks the withdrawal. mTvTotalBalance is filled only by
                // showCurrentDetail.
                if (MoneyUtils.toDouble(mTvTotalBalance.getText().toString()) <= 0){
                    ToastUtils.showShortToast("总金额为0，暂不可提现");
                } else {
                    // Withdraw starts only when requireOpenAccount returns true; on false this
                    // screen does nothing more.
                    if (AccountManager.requireOpenAccount(CurrentDepositsActivity.this, CurrentDepositsActivity.this)){
                        LogUtils.logMessage("Withdraw_2");
                        startActivity(new Intent(this, WithdrawActivity.class));
                    }
                }
                break;
            case R.id.tv_recharge:
                // Recharge follows the same rule as withdraw but has no balance check.
                if (AccountManager.requireOpenAccount(CurrentDepositsActivity.this, CurrentDepositsActivity.this)){
                    LogUtils.logMessage("Top_Up_2");
                    RechargeActivity.start(CurrentDepositsActivity.this);
                }
                break;
            case R.id.ll_have_bid:      // 已竞购资金
            case R.id.tv_have_bid:
                // Passes the principal from the last response, or null if none has arrived yet.
                HaveBidActivity.launch(CurrentDepositsActivity.this, currentPrinciple);
                break;
            case R.id.ll_current_interest:  // 活期收益列表
                AssetsDetailActivity.start(CurrentDepositsActivity.this, 1);
                break;
            case R.id.ll_yesterday_interest:    // 收益详情
            case R.id.ll_total_interest:
                // Both profit rows open the earnings tabs at index 1, the second tab, whose
                // fragment EarningsActivity builds with the argument "1".
                EarningsActivity.launch(CurrentDepositsActivity.this, 1);
                break;
            case R.id.ll_totalBalance:  // 总金额
                CommonDialog commonDialog = new CommonDialog(this);
                // The dialog only explains how the total is made up, and the button's listener
                // does nothing itself.
                commonDialog.builder().setMessage("总金额=余额+已竞购资金+已竞购资金产生的收益").setOnlyButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void showCurrentDetail(CurrentDetailResp resp) {
        // The status is set before the null check, so it changes even when the response carries no
        // data.
        setPageStatus(65283);
        CurrentDetailResp.DataResp dataResp = resp.data;
        // With null data every field keeps its previous text.
        if(dataResp != null){
            currentPrinciple = dataResp.currentPrinciple;
            //余额
            if (!TextUtils.isEmpty(dataResp.balance)) {
                mTvBalance.setText(dataResp.balance);
            } else {
                mTvBalance.setText("0.00");
            }

            // With an extra rate the label holds both rates. For example, rates 5 and 1 give the
            // leyu_have_bid text followed by 5%+1%), and without the extra rate it is followed by
            // 5%).
            if (dataResp.isCurrentRaise) {
                //含加息利率
                mTvHaveBid.setText(getString(R.string.leyu_have_bid) + dataResp.currentRate + "%+" + dataResp.currentExtraRate+"%)");
            } else {
                mTvHaveBid.setText(getString(R.string.leyu_have_bid) + dataResp.currentRate + "%)");
            }
            //已竞购本金
            mTvCurrentBalance.setText(currentPrinciple);

            //昨日收益
            double yesterdayBalanceProfit = MoneyUtils.toDouble(dataResp.yesterdayBalanceProfit);
            // Yesterday's profit is the balance profit plus the current-deposit profit. For
            // example, 0.12 + 0.30 gives about 0.42, which is then formatted with the
            // keep_decimal_places string resource.
            double yesterdayCurrentProfit = MoneyUtils.toDouble(dataResp.yesterdayCurrentProfit);
            String yesterdayProfit = String.format(AppContextUtils.getString(R.string.keep_decimal_places), yesterdayBalanceProfit + yesterdayCurrentProfit);
            if (!TextUtils.isEmpty(yesterdayProfit)) {
                mTvYesterdayInterest.setText(yesterdayProfit);
            } else {
                mTvYesterdayInterest.setText("0.00");
            }
            //累计收益
            if (!TextUtils.isEmpty(dataResp.totalProfit)) {
                mTvTotalInterest.setText(dataResp.totalProfit);
            } else {
                mTvTotalInterest.setText("0.00");
            }

            //总金额
            double curentBalance = MoneyUtils.toDouble(dataResp.currentBalance);
            double balance = MoneyUtils.toDouble(dataResp.balance);
            String totalBalance = String.format(AppContextUtils.getString(R.string.keep_decimal_places), curentBalance + balance);

            if (!TextUtils.isEmpty(totalBalance)) {
                mTvTotalBalance.setText(totalBalance);
            } else {
                mTvTotalBalance.setText("0.00");
            }
            // The balance label shows the annual rate as the server returns it. For example, a
            // rate of 3 gives the leyu_balance text followed by (预期年化3%).
            mTvBalanceBate.setText(getString(R.string.leyu_balance) + "(预期年化" + dataResp.balanceRate + "%)");
        }
    }

    @Override
    public void dealFailure(int errorCode, String errorMsg) {
        // Only the page status changes here; the error code and message are not shown to the user.
        setPageStatus(65284);
    }

    @Override
    protected String getTitleText() {
        return "星云理财";
    }
}
