/*
 * Fills OtherCouponsItem's eight view fields from its row view by id, and releases them on unbind,
 * which throws if it runs twice.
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

public class OtherCouponsItem_ViewBinding implements Unbinder {
  private OtherCouponsItem target;

  @UiThread
  public OtherCouponsItem_ViewBinding(OtherCouponsItem target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the id or the view has a
    // different type, so the layout must hold all eight ids.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'mTvUseCondition'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvSuitProduct = Utils.findRequiredViewAsType(source, R.id.tv_suit_product, "field 'mTvSuitProduct'", TextView.class);
    target.mTvExpireDateText = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_text, "field 'mTvExpireDateText'", TextView.class);
    // tv_money_mark is looked up here but not by CanUseCouponsItem_ViewBinding, although both
    // holders inflate the same layout.
    target.mTvMoneyMark = Utils.findRequiredViewAsType(source, R.id.tv_money_mark, "field 'mTvMoneyMark'", TextView.class);
    target.mIvCouponSelected = Utils.findRequiredViewAsType(source, R.id.iv_coupon_selected, "field 'mIvCouponSelected'", ImageView.class);
    target.mRlCouponItem = Utils.findRequiredViewAsType(source, R.id.rl_coupon_item, "field 'mRlCouponItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherCouponsItem target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mTvAmount = null;
    target.mTvUseCondition = null;
    target.mTvCouponName = null;
    target.mTvSuitProduct = null;
    target.mTvExpireDateText = null;
    target.mTvMoneyMark = null;
    target.mIvCouponSelected = null;
    target.mRlCouponItem = null;
  }
}
