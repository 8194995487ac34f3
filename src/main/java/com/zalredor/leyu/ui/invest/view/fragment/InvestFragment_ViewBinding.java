/*
 * ButterKnife binding for InvestFragment. The constructor looks up each annotated view in the
 * source layout, stores it in the fragment's fields and connects the current-deposit panel to the
 * fragment's onClick. unbind undoes this once by nulling the fields and removing the listener, and
 * a second call throws.
 */
package com.zalredor.leyu.ui.invest.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalredor.leyu.R;

public class InvestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private InvestFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewCurrentDeposit;

  @UiThread
  public InvestFragment_ViewBinding(final InvestFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAddRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_rate_desc, "field 'mTvAddRateDesc'", TextView.class);
    target.mTvCurrentDesc = Utils.findRequiredViewAsType(source, R.id.tv_current_desc, "field 'mTvCurrentDesc'", TextView.class);
    target.mTvCurrentYearRate = Utils.findRequiredViewAsType(source, R.id.tv_current_year_rate, "field 'mTvCurrentYearRate'", TextView.class);
    // One lookup serves as both the field and the click target, so it is fetched untyped and then
    // cast, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_current_deposit, "field 'mLlCurrentDeposit' and method 'onClick'");
    target.mLlCurrentDeposit = Utils.castView(view, R.id.ll_current_deposit, "field 'mLlCurrentDeposit'", LinearLayout.class);
    viewCurrentDeposit = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach the fragment's own
    // FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
    target.mLlTimeContent = Utils.findRequiredViewAsType(source, R.id.ll_time_content, "field 'mLlTimeContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard trips on any later call.
    this.target = null;

    target.mTvAddRateDesc = null;
    target.mTvCurrentDesc = null;
    target.mTvCurrentYearRate = null;
    target.mLlCurrentDeposit = null;
    target.mTvTimeDesc = null;
    target.mLlTimeContent = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the panel's reference to the fragment.
    viewCurrentDeposit.setOnClickListener(null);
    viewCurrentDeposit = null;
  }
}
