/*
 * Binds mXetPhone and mBtnNextStep and sends clicks on the next-step button and both agreement
 * text views to RegisterPhoneActivity.onClick through DebouncingOnClickListener. unbind clears the
 * fields and removes all three listeners; it may be called only once.
 */
package com.zalredor.leyu.ui.register.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  private RegisterPhoneActivity target;

  /**
   * Each held view exists only so that unbind can remove its listener.
   */
  private View view2131689636;

  private View view2131689707;

  private View view2131689708;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(final RegisterPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mXetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'mXetPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement and risk views have no field in the activity, so only their click listeners
    // are set up and the views are held here.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_risks_disclosure, "method 'onClick'");
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetPhone = null;
    target.mBtnNextStep = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
  }
}
