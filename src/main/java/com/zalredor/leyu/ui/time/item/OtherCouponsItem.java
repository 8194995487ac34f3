/*
 * Shows a coupon with no selection action, using the same row layout as CanUseCouponsItem. The
 * amount and currency mark are greyed, and the reason text appears in the view that holds the
 * expiry text. bindData casts its argument to OtherCouponResp and fills the row, and no click
 * listener is set here.
 */
package com.zalredor.leyu.ui.time.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;

public class OtherCouponsItem extends ItemHolder {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_money_mark)
    TextView mTvMoneyMark;
    @BindView(R.id.tv_use_condition)
    TextView mTvUseCondition;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_suit_product)
    TextView mTvSuitProduct;
    @BindView(R.id.tv_expire_date_text)
    TextView mTvExpireDateText;
    @BindView(R.id.rl_coupon_item)
    RelativeLayout mRlCouponItem;
    @BindView(R.id.iv_coupon_selected)
    ImageView mIvCouponSelected;
    private int position;

    public OtherCouponsItem(int position) {
        this.position = position;
    }

    public void fillCouponView(ChooseCouponsResp.CouponsDataResp.OtherCouponResp couponResp) {
        // Both coupon holders inflate item_choose_oupons_inner. Every bind hides the tick and
        // resets the clickable state, even when couponResp is null.
        mIvCouponSelected.setVisibility(View.GONE);
        mRlCouponItem.setClickable(true);
        if (couponResp != null) {
            mTvAmount.setText(couponResp.amount);
            // #FF999999 is an ARGB string: fully opaque, with 0x99 for each of red, green and
            // blue, giving grey.
            mTvAmount.setTextColor(Color.parseColor("#FF999999"));
            mTvMoneyMark.setTextColor(Color.parseColor("#FF999999"));
            mTvUseCondition.setText(couponResp.useCondition);
            mTvCouponName.setText(couponResp.name);
            mTvSuitProduct.setText(couponResp.suitProduct);
            // The reason goes into the view that the usable-coupon row fills with expireDateText.
            mTvExpireDateText.setText(couponResp.reason);
        }
    }

    @Override
    public void bindData(Object o) {
        fillCouponView((ChooseCouponsResp.CouponsDataResp.OtherCouponResp) o);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_choose_oupons_inner;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
