/*
 * Looks up each view field of AboutOurActivity by id and fails at once if a required view is
 * missing or has the wrong type. It routes clicks on the version row and the company row to the
 * activity's onClick, and unbind later reverses all of this. The binding keeps the target and both
 * clickable views, so unbind can clear the fields and remove the listeners.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class AboutOurActivity_ViewBinding implements Unbinder {
    private AboutOurActivity target;

    /**
     * These are kept only so unbind can remove the click listeners from the same views.
     */
    private View viewVersionUpdate;
    private View viewCompanyIntroduce;

    @UiThread
    public AboutOurActivity_ViewBinding(final AboutOurActivity target, View source) {
        this.target = target;

        View view;
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        target.mTvWeChatAccount = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_account, "field 'mTvWeChatAccount'", TextView.class);
        target.mTvWeBoAccount = Utils.findRequiredViewAsType(source, R.id.tv_we_bo_account, "field 'mTvWeBoAccount'", TextView.class);
        target.mLlVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'mLlVersionUpdate'", LinearLayout.class);
        // The version row is both a field and a click target, so it is found once and then cast.
        // The description string names both uses in any failure message.
        view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'mRlVersionUpdate' and method 'onClick'");
        target.mRlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'mRlVersionUpdate'", RelativeLayout.class);
        viewVersionUpdate = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
        // where the id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNewVersionName = Utils.findRequiredViewAsType(source, R.id.tv_new_version_name, "field 'mTvNewVersionName'", TextView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        // The company row is only a click target, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.rl_company_introuce, "method 'onClick'");
        viewCompanyIntroduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutOurActivity target = this.target;
        // Calling unbind a second time throws. The target reference is cleared first, so a repeat
        // call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersionName = null;
        target.mTvWeChatAccount = null;
        target.mTvWeBoAccount = null;
        target.mLlVersionUpdate = null;
        target.mRlVersionUpdate = null;
        target.mTvNewVersionName = null;
        target.mTvAppName = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, so the
        // views stop referencing it.
        viewVersionUpdate.setOnClickListener(null);
        viewVersionUpdate = null;
        viewCompanyIntroduce.setOnClickListener(null);
        viewCompanyIntroduce = null;
    }
}
