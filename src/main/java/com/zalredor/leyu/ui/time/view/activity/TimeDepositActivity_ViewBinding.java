/*
 * Butter Knife binding for TimeDepositActivity: the constructor finds btn_immediate_buy in the
 * source view and assigns it, typed as a Button, to mBtnImmediateBuy, failing when the view is
 * missing.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositActivity_ViewBinding implements Unbinder {
    private TimeDepositActivity target;

    @UiThread
    public TimeDepositActivity_ViewBinding(TimeDepositActivity target, View source) {
        this.target = target;

        target.mBtnImmediateBuy = Utils.findRequiredViewAsType(source, R.id.btn_immediate_buy, "field 'mBtnImmediateBuy'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDepositActivity target = this.target;
        // Clearing target makes a second unbind throw, and the button field is then nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnImmediateBuy = null;
    }
}
