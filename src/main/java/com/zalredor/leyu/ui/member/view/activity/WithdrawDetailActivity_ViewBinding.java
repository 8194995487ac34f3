/*
 * Butter Knife binding for WithdrawDetailActivity. The constructor finds the six annotated views
 * in the inflated layout and assigns them to the activity's fields, throwing if an id is missing
 * or has the wrong type. No click listeners are bound. unbind nulls the fields and the target, and
 * a second call throws.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.StepLayout;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WithdrawDetailActivity target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", TextView.class);
    target.mTvWithdrawBank = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank, "field 'mTvWithdrawBank'", TextView.class);
    target.mTvWithdrawCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_create_time, "field 'mTvWithdrawCreateTime'", TextView.class);
    target.mTvWithdrawSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_serial_number, "field 'mTvWithdrawSerialNumber'", TextView.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", StepLayout.class);
    target.mTvReasonFail = Utils.findRequiredViewAsType(source, R.id.tv_reason_fail, "field 'mTvReasonFail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the views can still be nulled through
    // it.
    WithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawMoney = null;
    target.mTvWithdrawBank = null;
    target.mTvWithdrawCreateTime = null;
    target.mTvWithdrawSerialNumber = null;
    target.mStepLayout = null;
    target.mTvReasonFail = null;
  }
}
