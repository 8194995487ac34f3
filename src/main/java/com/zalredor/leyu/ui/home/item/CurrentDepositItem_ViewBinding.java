/*
 * Binds the four TextView fields and the container LinearLayout of a CurrentDepositItem to views
 * looked up by id in a source view, and releases them on unbind. findRequiredViewAsType throws
 * when an id is absent or the view is of another type, so item_current_deposit must contain all
 * five ids with matching widget types. The constructor and unbind touch the same five fields, so
 * adding a bound field means editing both.
 */
package com.zalredor.leyu.ui.home.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class CurrentDepositItem_ViewBinding implements Unbinder {
    private CurrentDepositItem target;

    @UiThread
    public CurrentDepositItem_ViewBinding(CurrentDepositItem target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvRemainDate = Utils.findRequiredViewAsType(source, R.id.tv_remain_date, "field 'mTvRemainDate'", TextView.class);
        target.mTvInvestDate = Utils.findRequiredViewAsType(source, R.id.tv_invest_date, "field 'mTvInvestDate'", TextView.class);
        // The container is bound here even though the background in init is set on the root view
        // passed in.
        target.mLlItemCurrentDeposit = Utils.findRequiredViewAsType(source, R.id.ll_item_current_deposit, "field 'mLlItemCurrentDeposit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentDepositItem target = this.target;
        // A null target means unbind already ran; a repeat call fails here rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvMoney = null;
        target.mTvRemainDate = null;
        target.mTvInvestDate = null;
        target.mLlItemCurrentDeposit = null;
    }
}
