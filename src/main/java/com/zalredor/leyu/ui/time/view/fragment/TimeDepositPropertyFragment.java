/*
 * Shows the terms of one deposit product. init binds the views and asks the presenter for the
 * detail of the id that the host activity reports as selected. showDepositDetail then writes the
 * duration, rate, repayment method and dates into text views. A null reply or a failure sets page
 * status 65284, and a complete reply sets 65283.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseFragment;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositDetailContract;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositDetailPresenter;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;

public class TimeDepositPropertyFragment extends BaseFragment implements TimeDepositDetailContract.TimeDepositDetailView {

    @BindView(R.id.tv_repayment_method)
    TextView mTvRepaymentMethod;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_returned_date)
    TextView mTvReturnedDate;
    @BindView(R.id.tv_product_deadline)
    TextView mTvProductDeadline;
    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;
    /**
     * Set in onAttach. getProductId casts it to the host type, so it must be non-null before init
     * runs.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    protected TimeDepositDetailPresenter newPresenter() {
        return new TimeDepositDetailPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_time_deposit_property;
    }

    @Override
    protected void init(Bundle savedInstanceState, View root) {
        ButterKnife.bind(this, root);
        ((TimeDepositDetailPresenter) mPresenter).loadDetail(getProductId());
    }

    @Override
    public void showDepositDetail(TimeDepositResp timeDepositResp) {

        // A reply with a null body or null data leaves the previous text in place and only changes
        // the page status.
        if (timeDepositResp == null || timeDepositResp.data == null)
            setPageStatus(65284);
        else {
            setPageStatus(65283);
            mTvProductDeadline.setText(timeDepositResp.data.durationInMonths);
            // The "%%" in the format appends a literal percent sign to the rate.
            mTvYearRate.setText(String.format("%s%%", timeDepositResp.data.apr));
            mTvRepaymentMethod.setText(timeDepositResp.data.refundMethod);
            mTvStartDate.setText(timeDepositResp.data.interestStartDate);
            mTvEndDate.setText(timeDepositResp.data.interestEndDate);
            mTvReturnedDate.setText(timeDepositResp.data.repaymentDate);
        }
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dealFailure(int code, String msg) {
        // Every failure code leads to the same page status, and the message is not shown.
        setPageStatus(65284);
    }

    private int getProductId() {
        // Throws ClassCastException unless the host activity is TimeDepositActivity. The value
        // requested is whatever getSelectedProductId returns.
        return ((TimeDepositActivity)activity).getSelectedProductId();
    }
}
