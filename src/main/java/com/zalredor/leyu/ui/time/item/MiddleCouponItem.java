/*
 * A list row holding one line layout, which is hidden when the value given to the constructor is
 * the string "0".
 */
package com.zalredor.leyu.ui.time.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;

public class MiddleCouponItem extends ItemHolder {

    @BindView(R.id.ll_middle_line)
    LinearLayout mLlMiddleLine;
    private String displayValue;

    public MiddleCouponItem(String displayValue) {
        this.displayValue = displayValue;
    }

    @Override
    public void bindData(Object o) {
        // Only the exact string "0" hides the line; null, "" or "00" leave it as inflated, and
        // this method never sets it visible.
        if (TextUtils.equals(displayValue, "0"))
            mLlMiddleLine.setVisibility(View.GONE);
    }

    @Override
    public int getItemLayout() {
        return R.layout.coupon_middle_line;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
