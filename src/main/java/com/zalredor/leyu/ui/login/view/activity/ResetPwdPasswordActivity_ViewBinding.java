/*
 * Binds ResetPwdPasswordActivity's views. The constructor looks up each view by id in source,
 * casts it into the matching field and routes the two buttons' clicks to target.onClick; unbind
 * undoes all of it. A missing or wrongly typed view makes the lookup throw, with the field named
 * in the message.
 */
package com.zalredor.leyu.ui.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class ResetPwdPasswordActivity_ViewBinding implements Unbinder {
  private ResetPwdPasswordActivity target;

  /**
   * Kept so unbind can detach the click listeners after the fields are cleared.
   */
  private View viewMessageCode;

  private View viewConfirmReset;

  @UiThread
  public ResetPwdPasswordActivity_ViewBinding(final ResetPwdPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvMessageCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_message_code_desc, "field 'mTvMessageCodeDesc'", TextView.class);
    target.mXetMessageCode = Utils.findRequiredViewAsType(source, R.id.xet_verification_code, "field 'mXetMessageCode'", XEditText.class);
    // One lookup serves both the field and the click listener, and its description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_message_code, "field 'mBtnMessageCode' and method 'onClick'");
    target.mBtnMessageCode = Utils.castView(view, R.id.btn_message_code, "field 'mBtnMessageCode'", Button.class);
    viewMessageCode = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mXetPassword = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'mXetPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_reset, "field 'mBtnConfirmReset' and method 'onClick'");
    target.mBtnConfirmReset = Utils.castView(view, R.id.btn_confirm_reset, "field 'mBtnConfirmReset'", Button.class);
    viewConfirmReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdPasswordActivity target = this.target;
    // The target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageCodeDesc = null;
    target.mXetMessageCode = null;
    target.mBtnMessageCode = null;
    target.mXetPassword = null;
    target.mBtnConfirmReset = null;

    // Clearing the listeners stops the views from holding the activity through their callbacks.
    viewMessageCode.setOnClickListener(null);
    viewMessageCode = null;
    viewConfirmReset.setOnClickListener(null);
    viewConfirmReset = null;
  }
}
