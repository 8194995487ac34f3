/*
 * Connects RechargeDetailActivity's six view fields to their views inside the given root and
 * clears them again in unbind. Each lookup is required, so a layout that lacks one of these ids,
 * or holds a view of another type, makes the constructor throw with the field named in the
 * message.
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

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mTvRechargeBank = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bank, "field 'mTvRechargeBank'", TextView.class);
    target.mTvRechargeCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_create_time, "field 'mTvRechargeCreateTime'", TextView.class);
    target.mTvRechargeSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_serial_number, "field 'mTvRechargeSerialNumber'", TextView.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", StepLayout.class);
    target.mTvReasonFail = Utils.findRequiredViewAsType(source, R.id.tv_reason_fail, "field 'mTvReasonFail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvRechargeMoney = null;
    target.mTvRechargeBank = null;
    target.mTvRechargeCreateTime = null;
    target.mTvRechargeSerialNumber = null;
    target.mStepLayout = null;
    target.mTvReasonFail = null;
  }
}
