/*
 * Wires GestureEditActivity's text views, lock indicator and container from the layout, and routes
 * taps on tv_draw_again and tv_pass to its onClick(View). The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls every bound field and may run
 * only once.
 */
package com.zalredor.leyu.ui.gesture.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.gesture.widget.LockIndicator;

public class GestureEditActivity_ViewBinding implements Unbinder {
  private GestureEditActivity target;

  private View viewDrawAgain;

  private View viewPass;

  @UiThread
  public GestureEditActivity_ViewBinding(final GestureEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSetGestureDesc = Utils.findRequiredViewAsType(source, R.id.tv_set_gesture_desc, "field 'mTvSetGestureDesc'", TextView.class);
    target.mLockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'mLockIndicator'", LockIndicator.class);
    target.mTvGestureTips = Utils.findRequiredViewAsType(source, R.id.tv_gesture_tips, "field 'mTvGestureTips'", TextView.class);
    target.mFlGestureContainer = Utils.findRequiredViewAsType(source, R.id.fl_gesture_container, "field 'mFlGestureContainer'", FrameLayout.class);
    // tv_draw_again is both a bound field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_draw_again, "field 'mTvDrawAgain' and method 'onClick'");
    target.mTvDrawAgain = Utils.castView(view, R.id.tv_draw_again, "field 'mTvDrawAgain'", TextView.class);
    viewDrawAgain = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_pass has no field, only a click handler; onClick(View) tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    viewPass = view;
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
    GestureEditActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetGestureDesc = null;
    target.mLockIndicator = null;
    target.mTvGestureTips = null;
    target.mFlGestureContainer = null;
    target.mTvDrawAgain = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // handlers.
    viewDrawAgain.setOnClickListener(null);
    viewDrawAgain = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
