/*
 * Shows the details of one fixed-term investment order. start() puts the order id in the intent,
 * init() reads it back and asks the presenter to load the detail, and the presenter answers
 * through showInvestDetail or dealFailure. showInvestDetail fills every text view from the
 * response, works out the expected return and the amount paid, and wires the borrower row to the
 * matched-assets screen. The spread icon opens and closes the expandable section, and onReload
 * repeats the same load with the stored order id.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestDetailContract;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestDetailResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositInvestDetailPresenter;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.util.ToastUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 定期投资详情
 */

public class TimeDepositInvestDetailActivity extends BaseActivity implements TimeDepositInvestDetailContract.TimeDepositInvestDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_earnings_money)
    TextView mTvEarningsMoney;
    @BindView(R.id.view_middle_divide)
    View mViewMiddleDivide;
    @BindView(R.id.tv_invest_principal)
    TextView mTvInvestPrincipal;
    @BindView(R.id.tv_product_deadline)
    TextView mTvProductDeadline;
    @BindView(R.id.tv_expect_year_rate)
    TextView mTvExpectYearRate;
    @BindView(R.id.tv_repayment_method)
    TextView mTvRepaymentMethod;
    @BindView(R.id.tv_invest_date)
    TextView mTvInvestDate;
    @BindView(R.id.tv_returned_date)
    TextView mTvReturnedDate;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.tv_time_status)
    TextView mTvTimeStatus;
    @BindView(R.id.rl_borrower)
    RelativeLayout mRlBorrower;
    @BindView(R.id.rl_coupon_amount)
    RelativeLayout mRlCouponAmount;
    @BindView(R.id.tv_expected_receive)
    TextView mTvExpectedReceive;
    @BindView(R.id.iv_deposit_spread_icon)
    ImageView mIvDepositIcon;
    @BindView(R.id.tv_coupon_amount)
    TextView mTvCouponAmount;
    @BindView(R.id.tv_time_payment)
    TextView mTvTimePayment;
    @BindView(R.id.expandable_layout)
    ExpandableLayout mExpandableLayout;

    /**
     * Set once in init from the intent extra and reused by onReload and by the borrower row click;
     * it stays null if the extra is absent.
     */
    private String timeOrderId;

    /**
     * Launches this screen from any activity; the extra key here must match the one read in init.
     */
    public static void start(Activity activity, String timeOrderId)
    {
        Intent intent = new Intent();
        intent.putExtra("time_order_id" , timeOrderId);
        intent.setClass(activity , TimeDepositInvestDetailActivity.class);
        activity.startActivity(intent);
    }

    protected TimeDepositInvestDetailPresenter createPresenter() {
        return new TimeDepositInvestDetailPresenter(this);
    }

    @Override
    public void showInvestDetail(TimeDepositInvestDetailResp resp) {

        // A missing response or missing data block shows the same page status as dealFailure and
        // returns before any view is filled.
        if(resp == null || resp.data == null)
        {
            setPageStatus(65284);
            return;
        }

        setPageStatus(65283);

        TimeDepositInvestDetailResp.DataResp data = resp.data;

        mTvTitle.setText(String.format("蓝鲸定期-%s" , data.productName));

        // Only 0 counts as still held. Any other value shows the paid-off text, hides the borrower
        // row and applies a separate status color.
        if(data.is_expired == 0)
        {
            mTvTimeStatus.setText("持有中");
        }else {
            //已还清
            mTvTimeStatus.setText("已还清");
            mRlBorrower.setVisibility(View.GONE);
            mTvTimeStatus.setTextColor(Color.parseColor("#FF80D136"));
        }

        //收益
        mTvEarningsMoney.setText(data.interest);

        //投资本金
        mTvInvestPrincipal.setText(String.format("¥%s" , data.principle));

        //产品期限
        mTvProductDeadline.setText(data.expires + "个月");

        //预期年利率
        mTvExpectYearRate.setText(String.format("%s%%" , data.yieldRate));

        //还款方式
        mTvRepaymentMethod.setText(data.refundMethod);

        //起息日期
        mTvInvestDate.setText(data.interest_start_date);

        //到期日期
        mTvReturnedDate.setText(data.interest_end_date);

        //交易编号
        mTvSerialNumber.setText(data.sn);

        //优惠金额
        mTvCouponAmount.setText("优惠金额￥" + data.couponAmount);

        //预期回款
        double principle = MoneyUtils.toDouble(data.principle);
        // The expected return is principal plus interest, formatted with the app's decimal-places
        // pattern; for principal "1000" and interest "50.5" the pattern receives 1050.5.
        double interest = MoneyUtils.toDouble(data.interest);
        String money = String.format(AppContextUtils.getString(R.string.keep_decimal_places) ,
                interest + principle);
        mTvExpectedReceive.setText("预期回款￥" + money + "至余额");

        // The amount paid is principal minus the coupon discount; for principal 1000 and coupon 20
        // the pattern receives 980.
        double couponAmount = MoneyUtils.toDouble(data.couponAmount);
        String payment = String.format(AppContextUtils.getString(R.string.keep_decimal_places) ,
                principle - couponAmount);
        mTvTimePayment.setText("支付金额￥" + payment + "，");

        // A new listener is set on every successful load and replaces the previous one; the click
        // passes this screen's order id as the id the matched-assets screen loads by.
        mRlBorrower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeDepositInvestMatchActivity.start(TimeDepositInvestDetailActivity.this , timeOrderId);
            }
        });
    }

    /**
     * Every load failure, whatever its code, shows the failure page status and the server message
     * as a short toast.
     */
    @Override
    public void dealFailure(int code, String msg) {
        setPageStatus(65284);
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_time_deposit_invest_detail;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return "投资详情";
    }

    /**
     * The cast holds only while getPresenter returns a TimeDepositInvestDetailPresenter, which
     * createPresenter ensures.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        timeOrderId = getIntent().getStringExtra("time_order_id" );

        ((TimeDepositInvestDetailPresenter) mPresenter).loadInvestDetail(timeOrderId);
    }

    /**
     * Reads the current state before toggling, then sets the icon that matches the new state, so
     * the icon and the section stay in step.
     */
    @OnClick({R.id.iv_deposit_spread_icon})
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_deposit_spread_icon:

                if(mExpandableLayout.isExpanded())
                {
                    mExpandableLayout.collapse();
                    mIvDepositIcon.setImageResource(R.drawable.icon_deposit_normal);
                }else {
                    mExpandableLayout.expand();
                    mIvDepositIcon.setImageResource(R.drawable.icon_deposit_spread);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Retries with the same stored order id after the base class has run its own reload steps.
     */
    @Override
    protected void onReload() {
        super.onReload();
        ((TimeDepositInvestDetailPresenter) mPresenter).loadInvestDetail(timeOrderId);
    }

    /**
     * These contract callbacks do nothing on this screen, so page status and toasts give the only
     * feedback.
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
