/*
 * Binds SettingActivity's eight view fields and wires seven clickable views to its onClick, then
 * undoes both in unbind. Lookups are required, so a layout missing one of these ids, or holding a
 * view of the wrong type for a typed field, makes the constructor throw with the field or method
 * named in the message. The clickable views are kept in fields here because unbind must remove
 * their listeners, not just null the activity's fields.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the six view fields below.
   */
  private View switchGesturePasswordView;

  private View openedGestureView;

  private View updateUserImageView;

  private View realNameVerifyView;

  private View updateLoginPasswordView;

  private View updatePayPasswordView;

  private View safeLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.ci_user_image, "field 'mIvUserImage'", CircleImageView.class);
    // One lookup serves both the field and the click method, so the description names both;
    // castView then checks that the view is a Switch.
    view = Utils.findRequiredView(source, R.id.switch_gesture_password, "field 'mSwitchGesture' and method 'onClick'");
    target.mSwitchGesture = Utils.castView(view, R.id.switch_gesture_password, "field 'mSwitchGesture'", Switch.class);
    switchGesturePasswordView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's dispatch
    // has been re-enabled on the main looper, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlGoOpenGesture = Utils.findRequiredViewAsType(source, R.id.rl_go_open_gesture, "field 'mRlGoOpenGesture'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_opened_gesture, "field 'mRlOpenedGesture' and method 'onClick'");
    target.mRlOpenedGesture = Utils.castView(view, R.id.rl_opened_gesture, "field 'mRlOpenedGesture'", RelativeLayout.class);
    openedGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvRealNameRightText = Utils.findRequiredViewAsType(source, R.id.tv_real_name_right_text, "field 'mTvRealNameRightText'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPayRightText = Utils.findRequiredViewAsType(source, R.id.tv_pay_right_text, "field 'mTvPayRightText'", TextView.class);
    target.mIvRealNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_real_name_arrow, "field 'mIvRealNameArrow'", ImageView.class);
    // These rows only get a click listener; no field in the activity holds them.
    view = Utils.findRequiredView(source, R.id.rl_update_user_image, "method 'onClick'");
    updateUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_verify, "method 'onClick'");
    realNameVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_login_password, "method 'onClick'");
    updateLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pay_password, "method 'onClick'");
    updatePayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safe_logout, "method 'onClick'");
    safeLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImage = null;
    target.mSwitchGesture = null;
    target.mRlGoOpenGesture = null;
    target.mRlOpenedGesture = null;
    target.mTvRealNameRightText = null;
    target.mTvPhone = null;
    target.mTvPayRightText = null;
    target.mIvRealNameArrow = null;

    // Detaching the listeners cuts the link from the views to the anonymous listeners, which
    // capture the activity; this has to happen before the fields are nulled, since the fields are
    // the only handles to those views.
    switchGesturePasswordView.setOnClickListener(null);
    switchGesturePasswordView = null;
    openedGestureView.setOnClickListener(null);
    openedGestureView = null;
    updateUserImageView.setOnClickListener(null);
    updateUserImageView = null;
    realNameVerifyView.setOnClickListener(null);
    realNameVerifyView = null;
    updateLoginPasswordView.setOnClickListener(null);
    updateLoginPasswordView = null;
    updatePayPasswordView.setOnClickListener(null);
    updatePayPasswordView = null;
    safeLogoutView.setOnClickListener(null);
    safeLogoutView = null;
  }
}
