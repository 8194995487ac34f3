/*
 * Binds GestureSetActivity's switch from the layout and sends taps on rl_update_gesture to its
 * no-argument onClick. unbind clears the switch field and detaches that tap listener, and it
 * throws if the bindings were already cleared.
 */
package com.zalredor.leyu.ui.gesture.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class GestureSetActivity_ViewBinding implements Unbinder {
  private GestureSetActivity target;

  private View viewUpdateGesture;

  @UiThread
  public GestureSetActivity_ViewBinding(final GestureSetActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture_password, "field 'mSwitchGesture'", Switch.class);
    // The row has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_update_gesture, "method 'onClick'");
    viewUpdateGesture = view;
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
    GestureSetActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchGesture = null;

    viewUpdateGesture.setOnClickListener(null);
    viewUpdateGesture = null;
  }
}
