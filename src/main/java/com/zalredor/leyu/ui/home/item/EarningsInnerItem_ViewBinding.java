/*
 * Binds all fourteen view fields of an EarningsInnerItem to views found by id in a source view,
 * and sets the same fourteen fields back to null on unbind. findRequiredViewAsType throws if the
 * item_earnings_inner layout lacks an id or holds a different widget type there. The constructor
 * and unbind each list every field, so adding or renaming a bound view means changing both. unbind
 * is marked @CallSuper, so any override must call it, and it can succeed only once per binding.
 */
package com.zalredor.leyu.ui.home.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class EarningsInnerItem_ViewBinding implements Unbinder {
    private EarningsInnerItem target;

    @UiThread
    public EarningsInnerItem_ViewBinding(EarningsInnerItem target, View source) {
        this.target = target;

        // Lookups happen only inside source, so these ids must belong to the inflated row and not
        // to an outer layout.
        target.mTvEarningsDate = Utils.findRequiredViewAsType(source, R.id.tv_earnings_date, "field 'mTvEarningsDate'", TextView.class);
        target.mTvEarningsMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnings_money, "field 'mTvEarningsMoney'", TextView.class);
        target.mRlCapital = Utils.findRequiredViewAsType(source, R.id.rl_leyu_capital, "field 'mRlCapital'", RelativeLayout.class);
        target.mRlCapitalTime = Utils.findRequiredViewAsType(source, R.id.rl_leyu_capital_time, "field 'mRlCapitalTime'", RelativeLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvPrinciple = Utils.findRequiredViewAsType(source, R.id.tv_principle, "field 'mTvPrinciple'", TextView.class);
        target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
        target.mTvTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_type_time, "field 'mTvTypeTime'", TextView.class);
        target.mTvPrincipleTime = Utils.findRequiredViewAsType(source, R.id.tv_principle_time, "field 'mTvPrincipleTime'", TextView.class);
        target.mTvProfitTime = Utils.findRequiredViewAsType(source, R.id.tv_profit_time, "field 'mTvProfitTime'", TextView.class);
        target.mRlCapitalFirst = Utils.findRequiredViewAsType(source, R.id.rl_capital_first, "field 'mRlCapitalFirst'", RelativeLayout.class);
        target.mLlCapitalSecond = Utils.findRequiredViewAsType(source, R.id.ll_capital_second, "field 'mLlCapitalSecond'", LinearLayout.class);
        // The divider is typed only as View, so a plain lookup without a type check is enough.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.ivIconChange = Utils.findRequiredViewAsType(source, R.id.iv_icon_change, "field 'ivIconChange'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarningsInnerItem target = this.target;
        // After the first unbind target is null, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views after unbinding.
        target.mTvEarningsDate = null;
        target.mTvEarningsMoney = null;
        target.mRlCapital = null;
        target.mRlCapitalTime = null;
        target.mTvType = null;
        target.mTvPrinciple = null;
        target.mTvProfit = null;
        target.mTvTypeTime = null;
        target.mTvPrincipleTime = null;
        target.mTvProfitTime = null;
        target.mRlCapitalFirst = null;
        target.mLlCapitalSecond = null;
        target.mViewLine = null;
        target.ivIconChange = null;
    }
}
