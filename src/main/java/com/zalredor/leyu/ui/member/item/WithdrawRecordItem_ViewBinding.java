/*
 * Connects a WithdrawRecordItem to its row view: the constructor finds the three text views by id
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

public class WithdrawRecordItem_ViewBinding implements Unbinder {
  private WithdrawRecordItem target;

  @UiThread
  public WithdrawRecordItem_ViewBinding(WithdrawRecordItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
    // TextView.
    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", TextView.class);
    target.mTvWithdrawDate = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_date, "field 'mTvWithdrawDate'", TextView.class);
    target.mTvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordItem target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawMoney = null;
    target.mTvWithdrawDate = null;
    target.mTvWithdrawStatus = null;
  }
}
