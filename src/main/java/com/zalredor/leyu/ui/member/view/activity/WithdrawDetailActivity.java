/*
 * Shows one withdrawal record. init reads the id from the intent and asks the presenter for its
 * detail. showWithdrawDetail fills in the amount, the bank with the card tail, the creation time
 * and the serial number, then updateSteps draws the progress bar. The step bar always has three
 * slots; txStatus decides how many are filled, which labels and dates appear, and whether the
 * failure style and reason apply. A missing id, an empty response and a request failure all end in
 * the same page status, and onReload requests the stored id again.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.WithdrawDetailContract;
import com.zalredor.leyu.ui.member.model.entity.WithdrawDetailResp;
import com.zalredor.leyu.ui.member.presenter.WithdrawDetailPresenter;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.StepLayout;

public class WithdrawDetailActivity extends BaseActivity implements WithdrawDetailContract.WithdrawDetailView {
    @BindView(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;
    @BindView(R.id.tv_withdraw_bank)
    TextView mTvWithdrawBank;
    @BindView(R.id.tv_withdraw_create_time)
    TextView mTvWithdrawCreateTime;
    @BindView(R.id.tv_withdraw_serial_number)
    TextView mTvWithdrawSerialNumber;
    @BindView(R.id.step_layout)
    StepLayout mStepLayout;
    @BindView(R.id.tv_reason_fail)
    TextView mTvReasonFail;
    /**
     * -1 when the intent carries no id.
     */
    private int withdrawId;//提现id

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // getIntExtra returns -1 when the "withdraw_id" extra is absent; that value counts as no
        // id, so no request is made.
        withdrawId = getIntent().getIntExtra("withdraw_id", -1);
        if (withdrawId == -1) {//未传入提现id
            setPageStatus(65284);
        } else {
            ((WithdrawDetailPresenter) mPresenter).getWithdrawDetail(withdrawId);
        }
    }

    @Override
    protected void onReload() {
        // Reuses the id read in init, so every reload asks for the same record.
        super.onReload();
        ((WithdrawDetailPresenter) mPresenter).getWithdrawDetail(withdrawId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.withdraw_detail);
    }

    protected WithdrawDetailPresenter createPresenter() {
        return new WithdrawDetailPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * This page shows no loading indicator or message, so these contract callbacks do nothing.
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
    public void showWithdrawDetail(WithdrawDetailResp withdrawDetailResp) {
        // A null response or null data shows the same status as a missing id instead of filling
        // the views.
        if (withdrawDetailResp == null || withdrawDetailResp.data == null) {
            setPageStatus(65284);
        } else {
            setPageStatus(65283);
            mTvWithdrawMoney.setText(withdrawDetailResp.data.amount);
            // With no bank object, the bank line keeps its layout text.
            if (withdrawDetailResp.data.bank != null) {
                String bankName = "";
                String accountTail = "";
                // The tail is added only when cardNo has at least four characters:
                // "1234567890123456" gives "3456" and a label such as "BankName(3456)". Null,
                // empty or shorter numbers show the name alone.
                if (!TextUtils.isEmpty(withdrawDetailResp.data.cardNo) && withdrawDetailResp.data.cardNo.length() >= 4) {
                    accountTail = withdrawDetailResp.data.cardNo.substring(withdrawDetailResp.data.cardNo.length() - 4, withdrawDetailResp.data.cardNo.length());
                    bankName = withdrawDetailResp.data.bank.bankName + "(" + accountTail + ")";
                } else {
                    bankName = withdrawDetailResp.data.bank.bankName;
                }
                mTvWithdrawBank.setText(bankName);
            }
            mTvWithdrawCreateTime.setText(withdrawDetailResp.data.createTime);
            mTvWithdrawSerialNumber.setText(withdrawDetailResp.data.txSn);

            //提现进度
            updateSteps(withdrawDetailResp);
        }
    }

    private void updateSteps(WithdrawDetailResp withdrawDetailResp) {
        // Full track lengths of 50, 100 and 150 dp, converted to pixels, one per step; each
        // progress array below is a prefix of these.
        mStepLayout.setStepsLength(new int[]{DisplayUtils.dp2pxWithContext(this, 50.0F),
                DisplayUtils.dp2pxWithContext(this, 100.0F),
                DisplayUtils.dp2pxWithContext(this, 150.0F)});

        // The number of progress entries and dates marks how far the record got: init fills one,
        // pending two, and success and fail all three. Any other status leaves only the empty
        // track.
        switch (withdrawDetailResp.data.txStatus) {
            case "init"://初始化
                mStepLayout.setProgressStepsLength(new int[]{
                        DisplayUtils.dp2pxWithContext(this, 50.0F)}, false);
                mStepLayout.setStepDescTexts(new String[]{
                        getResources().getString(R.string.withdraw_init),
                        getResources().getString(R.string.withdraw_pending),
                        getResources().getString(R.string.withdraw_success)});
                // Every date slot uses txInitTime, and the number of dates matches the progress
                // entries.
                mStepLayout.setStepDescDate(new String[]{withdrawDetailResp.data.txInitTime});

                break;
            case "pending"://处理中
                mStepLayout.setProgressStepsLength(new int[]{
                        DisplayUtils.dp2pxWithContext(this, 50.0F),
                        DisplayUtils.dp2pxWithContext(this, 100.0F)}, false);
                mStepLayout.setStepDescTexts(new String[]{
                        getResources().getString(R.string.withdraw_init),
                        getResources().getString(R.string.withdraw_pending),
                        getResources().getString(R.string.withdraw_success)});
                mStepLayout.setStepDescDate(new String[]{withdrawDetailResp.data.txInitTime,
                        withdrawDetailResp.data.txInitTime});

                break;
            case "success"://成功
                mStepLayout.setProgressStepsLength(new int[]{
                        DisplayUtils.dp2pxWithContext(this, 50.0F),
                        DisplayUtils.dp2pxWithContext(this, 100.0F),
                        DisplayUtils.dp2pxWithContext(this, 150.0F)}, false);
                mStepLayout.setStepDescTexts(new String[]{
                        getResources().getString(R.string.withdraw_init),
                        getResources().getString(R.string.withdraw_pending),
                        getResources().getString(R.string.withdraw_success)});
                mStepLayout.setStepDescDate(new String[]{withdrawDetailResp.data.txInitTime,
                        withdrawDetailResp.data.txInitTime,
                        withdrawDetailResp.data.txInitTime});

                break;
            case "fail"://失败
                // The true flag appears only in this branch and gives the failure style; the third
                // label becomes withdraw_fail, and the reason text comes from txRemark.
                mStepLayout.setProgressStepsLength(new int[]{
                        DisplayUtils.dp2pxWithContext(this, 50.0F),
                        DisplayUtils.dp2pxWithContext(this, 100.0F),
                        DisplayUtils.dp2pxWithContext(this, 150.0F)}, true);
                mStepLayout.setStepDescTexts(new String[]{
                        getResources().getString(R.string.withdraw_init),
                        getResources().getString(R.string.withdraw_pending),
                        getResources().getString(R.string.withdraw_fail),});
                mTvReasonFail.setText(String.format(getString(R.string.recharge_reason_fail),withdrawDetailResp.data.txRemark));
                mStepLayout.setStepDescDate(new String[]{withdrawDetailResp.data.txInitTime,
                        withdrawDetailResp.data.txInitTime,
                        withdrawDetailResp.data.txInitTime});
                break;
            default:
                break;
        }
    }

    @Override
    public void dealFailure(int errorCode, String errorMessage) {
        // Shows a fixed toast and the same page status as a missing id.
        ToastUtils.showShortToast("请求失败");
        setPageStatus(65284);
    }
}
