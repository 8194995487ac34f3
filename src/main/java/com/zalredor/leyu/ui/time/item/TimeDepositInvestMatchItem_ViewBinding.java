/*
 * Binds TimeDepositInvestMatchItem's four text views by id and clears them on unbind.
 */
package com.zalredor.leyu.ui.time.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositInvestMatchItem_ViewBinding implements Unbinder {
  private TimeDepositInvestMatchItem target;

  @UiThread
  public TimeDepositInvestMatchItem_ViewBinding(TimeDepositInvestMatchItem target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view is
    // not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRestDay = Utils.findRequiredViewAsType(source, R.id.tv_rest_day, "field 'mTvRestDay'", TextView.class);
    // The field name and the id differ here: mTvMatchDate takes the view tv_invest_date.
    target.mTvMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_invest_date, "field 'mTvMatchDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDepositInvestMatchItem target = this.target;
    // Unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvRestDay = null;
    target.mTvMatchDate = null;
  }
}
