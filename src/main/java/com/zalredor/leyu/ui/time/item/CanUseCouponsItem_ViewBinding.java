/*
 * Connects a CanUseCouponsItem to its row view: the constructor finds seven views by id and stores
 * them in the holder's fields, and unbind clears them again.
 */
package com.zalredor.leyu.ui.time.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class CanUseCouponsItem_ViewBinding implements Unbinder {
  private CanUseCouponsItem target;

  @UiThread
  public CanUseCouponsItem_ViewBinding(CanUseCouponsItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view has another
    // type, and puts the quoted field name in the error message.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'mTvUseCondition'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvSuitProduct = Utils.findRequiredViewAsType(source, R.id.tv_suit_product, "field 'mTvSuitProduct'", TextView.class);
    target.mTvExpireDateText = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_text, "field 'mTvExpireDateText'", TextView.class);
    target.mRlCouponItem = Utils.findRequiredViewAsType(source, R.id.rl_coupon_item, "field 'mRlCouponItem'", RelativeLayout.class);
    target.mIvCouponSelected = Utils.findRequiredViewAsType(source, R.id.iv_coupon_selected, "field 'mIvCouponSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanUseCouponsItem target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields means the holder no longer keeps references to the views.
    target.mTvAmount = null;
    target.mTvUseCondition = null;
    target.mTvCouponName = null;
    target.mTvSuitProduct = null;
    target.mTvExpireDateText = null;
    target.mRlCouponItem = null;
    target.mIvCouponSelected = null;
  }
}
