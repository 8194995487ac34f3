/*
 * Binds six TextView fields of TimeDepositPropertyFragment to the views with matching ids inside a
 * source view, and clears them again on unbind. The constructor fills every field at once from the
 * given source, using Butterknife's required lookup, which fails if a view is missing or is not a
 * TextView. unbind then nulls the same six fields and drops the fragment reference. The two calls
 * must come in that order, and unbind works only once per binding.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositPropertyFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, and it also marks whether the bindings are still
     * live.
     */
    private TimeDepositPropertyFragment fragment;

    @UiThread
    public TimeDepositPropertyFragment_ViewBinding(TimeDepositPropertyFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mTvProductDeadline = Utils.findRequiredViewAsType(source, R.id.tv_product_deadline, "field 'mTvProductDeadline'", TextView.class);
        fragment.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
        fragment.mTvRepaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_repayment_method, "field 'mTvRepaymentMethod'", TextView.class);
        fragment.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        fragment.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        fragment.mTvReturnedDate = Utils.findRequiredViewAsType(source, R.id.tv_returned_date, "field 'mTvReturnedDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDepositPropertyFragment fragment = this.fragment;
        // A second unbind finds the reference already null and throws instead of clearing the
        // fields again.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the check above fails on any later call even if
        // clearing the fields below were to throw.
        this.fragment = null;

        fragment.mTvProductDeadline = null;
        fragment.mTvYearRate = null;
        fragment.mTvRepaymentMethod = null;
        fragment.mTvStartDate = null;
        fragment.mTvEndDate = null;
        fragment.mTvReturnedDate = null;
    }
}
