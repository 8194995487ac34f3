/*
 * Shows the detail page for one recharge. It reads a recharge id from the launching intent and
 * asks RechargeDetailPresenter for the record. When the presenter calls showRechargeDetail, it
 * fills in the amount, bank, time and serial number, then sizes and labels a three-step progress
 * bar in StepLayout from the transaction status string. The id is kept in a field so onReload can
 * repeat the same request. A missing id, an empty response or a failure callback each set page
 * status 65284 instead.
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
import com.zalredor.leyu.ui.member.contract.RechargeDetailContract;
import com.zalredor.leyu.ui.member.model.entity.RechargeDetailResp;
import com.zalredor.leyu.ui.member.presenter.RechargeDetailPresenter;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.widget.StepLayout;

/**
 * Implements the view side of RechargeDetailContract; the presenter it creates is given this
 * activity and reports back through showRechargeDetail and dealFailure.
 */
public class RechargeDetailActivity extends BaseActivity implements RechargeDetailContract.RechargeDetailView {
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;

    @BindView(R.id.tv_recharge_bank)
    TextView mTvRechargeBank;

    @BindView(R.id.tv_recharge_create_time)
    TextView mTvRechargeCreateTime;

    @BindView(R.id.tv_recharge_serial_number)
    TextView mTvRechargeSerialNumber;

    @BindView(R.id.step_layout)
    StepLayout mStepLayout;

    @BindView(R.id.tv_reason_fail)
    TextView mTvReasonFail;

    /**
     * Read from the "recharge_id" intent extra in init and reused by onReload for the retry
     * request; it holds -1 when the extra is absent.
     */
    private int rechargeId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    protected IPresenter getPresenter() {
        // Delegates to createPresenter so a subclass can supply its own presenter, but the casts
        // in init and onReload require a RechargeDetailPresenter or a subtype.
        return createPresenter();
    }

    protected RechargeDetailPresenter createPresenter() {
        return new RechargeDetailPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.recharge_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // -1 is the fallback for a missing extra, so an explicit id of -1 is treated the same as
        // no id.
        rechargeId = getIntent().getIntExtra("recharge_id", -1);
        if (rechargeId == -1) {
            // No request is sent without an id; the page only switches to status 65284.
            setPageStatus(65284);
        } else {
            ((RechargeDetailPresenter) mPresenter).getRechargeDetail(rechargeId);
        }
    }

    @Override
    public void showRechargeDetail(RechargeDetailResp detailResp) {
        // A null response or one without data is handled like a failure, so the lines below can
        // use detailResp.data without further null checks.
        if (detailResp == null || detailResp.data == null) {
            setPageStatus(65284);
            return;
        }
        setPageStatus(65283);
        mTvRechargeMoney.setText(detailResp.data.amount);
        // Without bank info the bank row keeps whatever text it already had.
        if (detailResp.data.bank != null) {
            String bandCardNumber = "";
            String bankText = detailResp.data.bank.bankName;
            // An empty card number, or one shorter than four characters, leaves only the bank
            // name; for example bankName "Bank" with cardNo "1234567890" becomes "Bank(7890)".
            if (!TextUtils.isEmpty(detailResp.data.cardNo) && detailResp.data.cardNo.length() >= 4) {
                // show only the last four digits of the card number
                bandCardNumber = detailResp.data.cardNo.substring(detailResp.data.cardNo.length() - 4, detailResp.data.cardNo.length());
                bankText = bankText + "(" + bandCardNumber + ")";
            }
            mTvRechargeBank.setText(bankText);
        }
        mTvRechargeCreateTime.setText(detailResp.data.createTime);
        mTvRechargeSerialNumber.setText(detailResp.data.txSn);
        // renderSteps reads detailResp.data directly, which the null check at the top of this
        // method allows.
        renderSteps(detailResp);
    }

    @Override
    protected void onReload() {
        // The base reload runs first, then the request is repeated with the id stored by init.
        super.onReload();
        ((RechargeDetailPresenter) mPresenter).getRechargeDetail(rechargeId);
    }

    /**
     * Sets three step marks at 50, 100 and 150 dp, converted to pixels, then fills progress up to
     * the step that matches txStatus: one mark for init, two for pending, and all three for fail
     * and success. Only fail passes true to setProgressStepsLength and replaces the last label
     * with the failure text. An unrecognised status leaves only the marks set.
     */
    private void renderSteps(RechargeDetailResp detailResp) {
        int[] stepLength = new int[3];
        stepLength[0] = DisplayUtils.dp2pxWithContext(this, 50.0F);
        stepLength[1] = DisplayUtils.dp2pxWithContext(this, 100.0F);
        stepLength[2] = DisplayUtils.dp2pxWithContext(this, 150.0F);
        mStepLayout.setStepsLength(stepLength);
        // String cases are compared with equals, so the status has to match these lowercase words
        // exactly.
        switch (detailResp.data.txStatus) {
            case "init":
                int[] initProgressStepsLength = new int[]{DisplayUtils.dp2pxWithContext(this, 50.0F)};
                mStepLayout.setProgressStepsLength(initProgressStepsLength, false);
                mStepLayout.setStepDescTexts(new String[]{getResources().getString(R.string.recharge_init), getResources().getString(R.string.recharge_pending), getResources().getString(R.string.recharge_success)});
                // The date array has one entry per reached step, and every entry is filled from
                // txInitTime.
                mStepLayout.setStepDescDate(new String[]{detailResp.data.txInitTime});
                break;
            case "pending":
                int[] pendingProgressStepsLength = new int[]{DisplayUtils.dp2pxWithContext(this, 50.0F), DisplayUtils.dp2pxWithContext(this, 100.0F)};
                mStepLayout.setProgressStepsLength(pendingProgressStepsLength, false);
                mStepLayout.setStepDescTexts(new String[]{getResources().getString(R.string.recharge_init), getResources().getString(R.string.recharge_pending), getResources().getString(R.string.recharge_success)});
                mStepLayout.setStepDescDate(new String[]{detailResp.data.txInitTime, detailResp.data.txInitTime});
                break;
            case "fail":
                int[] failProgressStepsLength = new int[]{DisplayUtils.dp2pxWithContext(this, 50.0F), DisplayUtils.dp2pxWithContext(this, 100.0F), DisplayUtils.dp2pxWithContext(this, 150.0F)};
                mStepLayout.setProgressStepsLength(failProgressStepsLength, true);
                mStepLayout.setStepDescTexts(new String[]{getResources().getString(R.string.recharge_init), getResources().getString(R.string.recharge_pending), getResources().getString(R.string.recharge_fail)});
                // The remark is substituted into the recharge_reason_fail format string; only the
                // fail case writes this view, so other states leave its layout text as it is.
                mTvReasonFail.setText(String.format(getString(R.string.recharge_reason_fail), detailResp.data.txRemark));
                mStepLayout.setStepDescDate(new String[]{detailResp.data.txInitTime, detailResp.data.txInitTime, detailResp.data.txInitTime});
                break;
            case "success":
                int[] successProgressStepsLength = new int[]{DisplayUtils.dp2pxWithContext(this, 50.0F), DisplayUtils.dp2pxWithContext(this, 100.0F), DisplayUtils.dp2pxWithContext(this, 150.0F)};
                mStepLayout.setProgressStepsLength(successProgressStepsLength, false);
                mStepLayout.setStepDescTexts(new String[]{getResources().getString(R.string.recharge_init), getResources().getString(R.string.recharge_pending), getResources().getString(R.string.recharge_success)});
                mStepLayout.setStepDescDate(new String[]{detailResp.data.txInitTime, detailResp.data.txInitTime, detailResp.data.txInitTime});
                break;
            default:
                break;
        }
    }

    @Override
    public void dealFailure(int code, String info) {
        // Every failure code leads to the same page status; the info text is not shown.
        setPageStatus(65284);
    }

    /**
     * The loading and message callbacks from the contract are empty here, so nothing is displayed
     * for them.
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
}
