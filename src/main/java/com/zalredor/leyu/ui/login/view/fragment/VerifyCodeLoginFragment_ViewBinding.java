/*
 * Binds the fragment's six views from the inflated layout and routes clicks on four of them to the
 * fragment's onClick. The constructor looks up each view by id and throws if one is missing or of
 * the wrong type. unbind undoes this by clearing the fragment's fields and the click listeners, so
 * the views no longer point at the fragment.
 */
package com.zalredor.leyu.ui.login.view.fragment;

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

public class VerifyCodeLoginFragment_ViewBinding implements Unbinder {
  private VerifyCodeLoginFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View viewBtnMessageCode;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewTvPasswordLogin;

  @UiThread
  public VerifyCodeLoginFragment_ViewBinding(final VerifyCodeLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mXetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'mXetPhone'", XEditText.class);
    target.mXetVerificationCode = Utils.findRequiredViewAsType(source, R.id.xet_verification_code, "field 'mXetVerificationCode'", XEditText.class);
    // Looked up once as a View to attach the listener, then cast separately for the Button field;
    // the description string names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_message_code, "field 'mBtnMessageCode' and method 'onClick'");
    target.mBtnMessageCode = Utils.castView(view, R.id.btn_message_code, "field 'mBtnMessageCode'", Button.class);
    viewBtnMessageCode = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a post
    // to the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'mTvPasswordLogin' and method 'onClick'");
    target.mTvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'mTvPasswordLogin'", TextView.class);
    viewTvPasswordLogin = view;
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
    VerifyCodeLoginFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetPhone = null;
    target.mXetVerificationCode = null;
    target.mBtnMessageCode = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvPasswordLogin = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target.
    viewBtnMessageCode.setOnClickListener(null);
    viewBtnMessageCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvPasswordLogin.setOnClickListener(null);
    viewTvPasswordLogin = null;
  }
}
