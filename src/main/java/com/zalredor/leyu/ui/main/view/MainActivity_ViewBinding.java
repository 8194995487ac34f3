/*
 * Binds MainActivity's two annotated view fields to views from the layout by id and clears them
 * again on unbind.
 */
package com.zalredor.leyu.ui.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.NoScrollViewPager;
import com.zalredor.leyu.widget.tabview.AlphaIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        this.activity = activity;
        // Throws, naming the field, when the view is missing or has another type.
        activity.mVpMain = Utils.findRequiredViewAsType(view, R.id.vp_main, "field 'mVpMain'", NoScrollViewPager.class);
        activity.mAlphaIndicator = Utils.findRequiredViewAsType(view, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity activity = this.activity;
        // A second unbind throws instead of passing silently.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the activity is no longer held after
        // unbind.
        this.activity = null;
        activity.mVpMain = null;
        activity.mAlphaIndicator = null;
    }
}
