/*
 * Connects a CouponsInnerItem to the views of its row: the constructor looks up each of the nine
 * ids in the given view and stores the result in the item's matching field, and unbind sets those
 * fields back to null. ButterKnife.bind, called from the item's init, finds this class by the
 * target's class name, so the ids and fields here must match the item's @BindView annotations.
 */
package com.zalredor.leyu.ui.member.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class CouponsInnerItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind; null afterwards marks the binding as cleared.
   */
  private CouponsInnerItem target;

  @UiThread
  public CouponsInnerItem_ViewBinding(CouponsInnerItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not a TextView, so a row layout missing any of these ids cannot be bound.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'mTvUseCondition'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvSuitProduct = Utils.findRequiredViewAsType(source, R.id.tv_suit_product, "field 'mTvSuitProduct'", TextView.class);
    target.mTvExpireDateText = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_text, "field 'mTvExpireDateText'", TextView.class);
    target.mTvAlmostExpire = Utils.findRequiredViewAsType(source, R.id.tv_almost_expire, "field 'mTvAlmostExpire'", TextView.class);
    target.mTvHasUsed = Utils.findRequiredViewAsType(source, R.id.tv_has_used, "field 'mTvHasUsed'", TextView.class);
    target.mTvMoneyTask = Utils.findRequiredViewAsType(source, R.id.tv_money_task, "field 'mTvMoneyTask'", TextView.class);
    target.mTvCouponUse = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use, "field 'mTvCouponUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsInnerItem target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the item's references to the row's views.
    target.mTvAmount = null;
    target.mTvUseCondition = null;
    target.mTvCouponName = null;
    target.mTvSuitProduct = null;
    target.mTvExpireDateText = null;
    target.mTvAlmostExpire = null;
    target.mTvHasUsed = null;
    target.mTvMoneyTask = null;
    target.mTvCouponUse = null;
  }
}
