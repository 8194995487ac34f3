/*
 * Connects a RechargeRecordItem to its row view: the constructor finds the three text views by id
 * and assigns them to the item's fields, and unbind sets them back to null, once only.
 */
package com.zalredor.leyu.ui.member.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class RechargeRecordItem_ViewBinding implements Unbinder {
  private RechargeRecordItem target;

  @UiThread
  public RechargeRecordItem_ViewBinding(RechargeRecordItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
    // TextView.
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mTvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'mTvRechargeDate'", TextView.class);
    target.mTvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'mTvRechargeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordItem target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRechargeMoney = null;
    target.mTvRechargeDate = null;
    target.mTvRechargeStatus = null;
  }
}
