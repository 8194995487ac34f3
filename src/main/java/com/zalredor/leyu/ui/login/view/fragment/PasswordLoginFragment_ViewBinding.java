/*
 * Wires PasswordLoginFragment's views from its root view. It fills the phone, password,
 * login-button and find-password fields. Clicks on the login button, the find-password text and
 * the verify-login text go to the fragment's onClick(View), which switches on the view id. Each
 * click passes through a DebouncingOnClickListener. The three clickable views are kept so that
 * unbind can detach their listeners. unbind also nulls the fragment's fields and throws
 * IllegalStateException on a second call. A missing required view makes the constructor throw.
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

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  private View viewBtnLogin;

  private View viewFindPwd;

  private View viewVerifyLogin;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mXetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'mXetPhone'", XEditText.class);
    target.mXetPassword = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'mXetPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'mTvFindPwd' and method 'onClick'");
    target.mTvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verify-login view only needs a click listener and has no field in the fragment, so it is
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_verify_login, "method 'onClick'");
    viewVerifyLogin = view;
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
    PasswordLoginFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails here before any
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetPhone = null;
    target.mXetPassword = null;
    target.mBtnLogin = null;
    target.mTvFindPwd = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
    viewVerifyLogin.setOnClickListener(null);
    viewVerifyLogin = null;
  }
}
