/*
 * Binds the phone field and Next button of ResetPwdPhoneActivity from the given view tree, and
 * routes Next clicks to the activity's onClick through a debouncing listener. The constructor
 * throws if either view is missing. unbind clears the fields and the click listener; a second call
 * throws IllegalStateException.
 */
package com.zalredor.leyu.ui.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class ResetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ResetPwdPhoneActivity target;

  private View viewBtnNext;

  @UiThread
  public ResetPwdPhoneActivity_ViewBinding(final ResetPwdPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mXetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'mXetPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // The button is kept so that unbind can remove its listener after the target is gone.
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdPhoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetPhone = null;
    target.mBtnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
