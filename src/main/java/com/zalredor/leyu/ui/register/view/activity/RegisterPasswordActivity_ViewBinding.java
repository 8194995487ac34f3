/*
 * Binds RegisterPasswordActivity's five views by id and sends clicks on both buttons to its
 * onClick through DebouncingOnClickListener; unbind undoes all of it. The constructor throws
 * through the Utils lookups when a required id is missing, so the layout must contain every id
 * used here.
 */
package com.zalredor.leyu.ui.register.view.activity;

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

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  /**
   * Code button kept here so that unbind can remove its click listener.
   */
  private View view2131689705;

  /**
   * Next-step button, kept for the same reason.
   */
  private View view2131689636;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMessageCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_message_code_desc, "field 'mTvMessageCodeDesc'", TextView.class);
    target.mXetMessageCode = Utils.findRequiredViewAsType(source, R.id.xet_message_code, "field 'mXetMessageCode'", XEditText.class);
    // This view is both a field and a click target, so it is looked up once, cast into the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_message_code, "field 'mBtnMessageCode' and method 'onClick'");
    target.mBtnMessageCode = Utils.castView(view, R.id.btn_message_code, "field 'mBtnMessageCode'", Button.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXetPassword = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'mXetPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view2131689636 = view;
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
    RegisterPasswordActivity target = this.target;
    // Unbind may run only once, because target is cleared right after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageCodeDesc = null;
    target.mXetMessageCode = null;
    target.mBtnMessageCode = null;
    target.mXetPassword = null;
    target.mBtnNextStep = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
  }
}
