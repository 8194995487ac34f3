/*
 * Shows one coupon row in a list: init binds the nine text views from the row layout, and bindData
 * casts the row's object and fills those views through bindCoupon. The itemType given at
 * construction decides which status styling a coupon can get, so one class serves several coupon
 * lists. bindCoupon always sets the five text fields. It then changes the amount colors and status
 * labels only for a used coupon on list 2 or an expired coupon on list 3.
 */
package com.zalredor.leyu.ui.member.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;

public class CouponsInnerItem extends ItemHolder {
    /**
     * These views stay null until init runs ButterKnife.bind on the row view, so bindData must
     * only be called after init.
     */
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_use_condition)
    TextView mTvUseCondition;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_suit_product)
    TextView mTvSuitProduct;
    @BindView(R.id.tv_expire_date_text)
    TextView mTvExpireDateText;
    @BindView(R.id.tv_almost_expire)
    TextView mTvAlmostExpire;
    @BindView(R.id.tv_has_used)
    TextView mTvHasUsed;
    @BindView(R.id.tv_money_task)
    TextView mTvMoneyTask;
    @BindView(R.id.tv_coupon_use)
    TextView mTvCouponUse;

    /**
     * Fixed for the holder's life; bindCoupon treats only 2 as the used list and 3 as the expired
     * list, and any other value always reaches the almost-expire branch.
     */
    private int itemType;

    public CouponsInnerItem(int itemType) {
        this.itemType = itemType;
    }

    public void bindCoupon(CouponResp.CouponDataResp dataResp) {
        // A null entry returns early, so the views keep whatever they showed before.
        if (dataResp == null) {
            return;
        }
        mTvUseCondition.setText(dataResp.useCondition);
        mTvCouponName.setText(dataResp.name);
        mTvSuitProduct.setText(dataResp.suitProduct);
        mTvExpireDateText.setText(dataResp.expireDateText);
        mTvAmount.setText(dataResp.amount);
        /**
         * itemType=2 已使用
         * itemType=3 已过期
         */
        //已使用
        if (itemType == 2 && dataResp.isUsed == 1) {
            // Reached only when both the list is 2 and isUsed is 1; for example itemType 2 with
            // isUsed 0 falls through to the almost-expire check instead.
            mTvAmount.setTextColor(Color.parseColor("#FF999999"));
            mTvMoneyTask.setTextColor(Color.parseColor("#FF999999"));
            mTvHasUsed.setVisibility(View.VISIBLE);
            mTvCouponUse.setVisibility(View.INVISIBLE);

        } else if (itemType == 3 && dataResp.isExpired) {//已过期

            // Expired coupons on list 3 hide the used and almost-expire labels with GONE, which
            // removes their space, while the use label stays INVISIBLE and keeps its space.
            mTvAmount.setTextColor(Color.parseColor("#FF999999"));
            mTvMoneyTask.setTextColor(Color.parseColor("#FF999999"));
            mTvHasUsed.setVisibility(View.GONE);
            mTvAlmostExpire.setVisibility(View.GONE);
            mTvCouponUse.setVisibility(View.INVISIBLE);

        } else {
            // Fallback for every other combination of itemType and flags; INVISIBLE rather than
            // GONE keeps the label's space, so the row layout does not shift between coupons.
            if (dataResp.isAlmostExpire) {
                mTvAlmostExpire.setVisibility(View.VISIBLE);
            } else {
                mTvAlmostExpire.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 复写
     */
    @Override
    public void bindData(Object data) {
        // Casts without checking, so an object of another type throws ClassCastException.
        bindCoupon((CouponResp.CouponDataResp) data);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_oupons_inner;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
