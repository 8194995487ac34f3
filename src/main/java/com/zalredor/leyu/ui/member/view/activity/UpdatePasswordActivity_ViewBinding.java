/*
 * Binds the password-change screen's views and click handlers onto an UpdatePasswordActivity and
 * later releases them. The constructor looks up each view in source by id and stores it in the
 * activity's fields. It also routes clicks on the captcha image and on the confirm button to
 * target.onClick. unbind undoes all of this and may run only once.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private UpdatePasswordActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are set to null.
   */
  private View viewImgCode;

  private View viewConfirmUpdate;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mXetOriginalPassword = Utils.findRequiredViewAsType(source, R.id.xet_original_password, "field 'mXetOriginalPassword'", XEditText.class);
    target.mXetImgCode = Utils.findRequiredViewAsType(source, R.id.xet_img_code, "field 'mXetImgCode'", XEditText.class);
    // The view is fetched untyped first because the same reference serves both the cast into the
    // field and the listener below. The quoted text only labels the failure raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'mIvImgCode' and method 'onClick'");
    target.mIvImgCode = Utils.castView(view, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
    viewImgCode = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXetSetNewPassword = Utils.findRequiredViewAsType(source, R.id.xet_set_new_password, "field 'mXetSetNewPassword'", XEditText.class);
    target.mXetRepeatNewPassword = Utils.findRequiredViewAsType(source, R.id.xet_repeat_new_password, "field 'mXetRepeatNewPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_update, "field 'mBtnConfirmUpdate' and method 'onClick'");
    target.mBtnConfirmUpdate = Utils.castView(view, R.id.btn_confirm_update, "field 'mBtnConfirmUpdate'", Button.class);
    viewConfirmUpdate = view;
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
    UpdatePasswordActivity target = this.target;
    // A second call to unbind throws here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetOriginalPassword = null;
    target.mXetImgCode = null;
    target.mIvImgCode = null;
    target.mXetSetNewPassword = null;
    target.mXetRepeatNewPassword = null;
    target.mBtnConfirmUpdate = null;

    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewConfirmUpdate.setOnClickListener(null);
    viewConfirmUpdate = null;
  }
}
