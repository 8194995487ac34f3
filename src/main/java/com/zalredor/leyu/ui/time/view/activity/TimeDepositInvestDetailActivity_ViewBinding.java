/*
 * Connects TimeDepositInvestDetailActivity's annotated fields to views in its layout, and its
 * onClick method to the spread icon. The constructor looks up each view by id under the given root
 * and assigns it to the target, and fails with an exception if a required view is missing or has
 * the wrong type. unbind reverses this: it clears every field, detaches the click listener and
 * drops the target, so a second call fails.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TimeDepositInvestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private TimeDepositInvestDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewDepositSpreadIcon;

  @UiThread
  public TimeDepositInvestDetailActivity_ViewBinding(final TimeDepositInvestDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception that is thrown when the id is absent
    // or the view has another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEarningsMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnings_money, "field 'mTvEarningsMoney'", TextView.class);
    // The field is declared as a plain View, so no cast is needed.
    target.mViewMiddleDivide = Utils.findRequiredView(source, R.id.view_middle_divide, "field 'mViewMiddleDivide'");
    target.mTvInvestPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_invest_principal, "field 'mTvInvestPrincipal'", TextView.class);
    target.mTvProductDeadline = Utils.findRequiredViewAsType(source, R.id.tv_product_deadline, "field 'mTvProductDeadline'", TextView.class);
    target.mTvExpectYearRate = Utils.findRequiredViewAsType(source, R.id.tv_expect_year_rate, "field 'mTvExpectYearRate'", TextView.class);
    target.mTvRepaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_repayment_method, "field 'mTvRepaymentMethod'", TextView.class);
    target.mTvInvestDate = Utils.findRequiredViewAsType(source, R.id.tv_invest_date, "field 'mTvInvestDate'", TextView.class);
    target.mTvReturnedDate = Utils.findRequiredViewAsType(source, R.id.tv_returned_date, "field 'mTvReturnedDate'", TextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    target.mTvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_time_status, "field 'mTvTimeStatus'", TextView.class);
    target.mRlBorrower = Utils.findRequiredViewAsType(source, R.id.rl_borrower, "field 'mRlBorrower'", RelativeLayout.class);
    target.mRlCouponAmount = Utils.findRequiredViewAsType(source, R.id.rl_coupon_amount, "field 'mRlCouponAmount'", RelativeLayout.class);
    target.mTvExpectedReceive = Utils.findRequiredViewAsType(source, R.id.tv_expected_receive, "field 'mTvExpectedReceive'", TextView.class);
    // The icon is looked up once and then cast, because the same view feeds both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.iv_deposit_spread_icon, "field 'mIvDepositIcon' and method 'onClick'");
    target.mIvDepositIcon = Utils.castView(view, R.id.iv_deposit_spread_icon, "field 'mIvDepositIcon'", ImageView.class);
    viewDepositSpreadIcon = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap toggles the expandable section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    target.mTvTimePayment = Utils.findRequiredViewAsType(source, R.id.tv_time_payment, "field 'mTvTimePayment'", TextView.class);
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'mExpandableLayout'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDepositInvestDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvEarningsMoney = null;
    target.mViewMiddleDivide = null;
    target.mTvInvestPrincipal = null;
    target.mTvProductDeadline = null;
    target.mTvExpectYearRate = null;
    target.mTvRepaymentMethod = null;
    target.mTvInvestDate = null;
    target.mTvReturnedDate = null;
    target.mTvSerialNumber = null;
    target.mTvTimeStatus = null;
    target.mRlBorrower = null;
    target.mRlCouponAmount = null;
    target.mTvExpectedReceive = null;
    target.mIvDepositIcon = null;
    target.mTvCouponAmount = null;
    target.mTvTimePayment = null;
    target.mExpandableLayout = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    viewDepositSpreadIcon.setOnClickListener(null);
    viewDepositSpreadIcon = null;
  }
}
