/*
 * Shows one usable coupon in a coupon-choice list and returns the picked coupon to the hosting
 * activity. After init binds the row's views, bindData passes a CanUseCouponResp to
 * fillCouponView. That method fills the texts, stores couponId and amount, shows the tick when the
 * id equals selectedCouponId, and registers this object as the row's click listener. A tap needs a
 * non-empty investAmount; with one, the activity gets result code 2 carrying the amount and coupon
 * id and is finished.
 */
package com.zalredor.leyu.ui.time.item;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;

public class CanUseCouponsItem extends ItemHolder implements View.OnClickListener {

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
    @BindView(R.id.rl_coupon_item)
    RelativeLayout mRlCouponItem;
    @BindView(R.id.iv_coupon_selected)
    public ImageView mIvCouponSelected;
    private Activity activity;
    /**
     * Taken from the bound coupon and sent back as the couponId extra; a null couponResp leaves
     * the previous id in place.
     */
    public String couponId;
    private String amount;
    private int position;
    private String investAmount;
    private String selectedCouponId;

    public CanUseCouponsItem(Activity activity, int position, String investAmount, String selectedCouponId) {
        this.position = position;
        this.activity = activity;
        this.investAmount = investAmount;
        this.selectedCouponId = selectedCouponId;
    }

    private String getAmount() {
        return amount;
    }

    public void fillCouponView(ChooseCouponsResp.CouponsDataResp.CanUseCouponResp couponResp) {
        if (couponResp != null) {
            couponId = couponResp.id;
            amount = couponResp.amount;
            mTvAmount.setText(amount);
            mTvUseCondition.setText(couponResp.useCondition);
            mTvCouponName.setText(couponResp.name);
            mTvSuitProduct.setText(couponResp.suitProduct);
            mTvExpireDateText.setText(couponResp.expireDateText);
        }
        // TextUtils.equals counts two nulls as equal, so with no coupon bound yet and a null
        // selectedCouponId the tick shows.
        if (TextUtils.equals(couponId, selectedCouponId))
            mIvCouponSelected.setVisibility(View.VISIBLE);
        else mIvCouponSelected.setVisibility(View.GONE);
        mRlCouponItem.setOnClickListener(this);
    }

    @Override
    public void bindData(Object o) {
        fillCouponView((ChooseCouponsResp.CouponsDataResp.CanUseCouponResp) o);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_choose_oupons_inner;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_item:
                // TextUtils.isEmpty is true for both null and "", so either case only shows a
                // toast and keeps the activity open.
                if (TextUtils.isEmpty(investAmount)) {
                    ToastUtils.showShortToast(activity.getString(R.string.investment_amount_first));
                } else {
                    // With the row no longer clickable, a second tap before the activity closes
                    // does not run setResult and finish again.
                    mRlCouponItem.setClickable(false);
                    mIvCouponSelected.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("amount", getAmount());
                    intent.putExtra("couponId", couponId);
                    activity.setResult(2, intent);
                    activity.finish();
                }
                break;
        }
    }
}
