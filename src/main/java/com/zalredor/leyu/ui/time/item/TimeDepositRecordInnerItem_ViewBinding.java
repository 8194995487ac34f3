/*
 * Finds the eleven views of a time-deposit record row by id and stores them in
 * TimeDepositRecordInnerItem's fields; unbind nulls them all and fails if called twice.
 */
package com.zalredor.leyu.ui.time.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositRecordInnerItem_ViewBinding implements Unbinder {
  private TimeDepositRecordInnerItem target;

  @UiThread
  public TimeDepositRecordInnerItem_ViewBinding(TimeDepositRecordInnerItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when source lacks the id or the
    // view's type differs, so the row layout must hold all eleven ids with these view types.
    target.mTvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
    // The title, invest-money and year-rate containers are bound as well as the text views, so
    // their ids are required too.
    target.mRlTimeTitle = Utils.findRequiredViewAsType(source, R.id.rl_time_title, "field 'mRlTimeTitle'", RelativeLayout.class);
    target.mTvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_money, "field 'mTvInvestMoney'", TextView.class);
    target.mLlInvestMoney = Utils.findRequiredViewAsType(source, R.id.ll_invest_money, "field 'mLlInvestMoney'", LinearLayout.class);
    target.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
    target.mLlYearRate = Utils.findRequiredViewAsType(source, R.id.ll_year_rate, "field 'mLlYearRate'", LinearLayout.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvInterestText = Utils.findRequiredViewAsType(source, R.id.tv_interest_text, "field 'mTvInterestText'", TextView.class);
    target.mTvInvestDate = Utils.findRequiredViewAsType(source, R.id.tv_invest_date, "field 'mTvInvestDate'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDepositRecordInnerItem target = this.target;
    // Clearing target next makes this check reject any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the holder stops referencing the views.
    target.mTvTimeType = null;
    target.mRlTimeTitle = null;
    target.mTvInvestMoney = null;
    target.mLlInvestMoney = null;
    target.mTvYearRate = null;
    target.mLlYearRate = null;
    target.mTvInterest = null;
    target.mTvInterestText = null;
    target.mTvInvestDate = null;
    target.mTvRepaymentDate = null;
    target.mLlRoot = null;
  }
}
