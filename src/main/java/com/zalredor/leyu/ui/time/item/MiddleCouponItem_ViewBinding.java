/*
 * Binds MiddleCouponItem's single line layout by id and clears it on unbind.
 */
package com.zalredor.leyu.ui.time.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class MiddleCouponItem_ViewBinding implements Unbinder {
  private MiddleCouponItem target;

  @UiThread
  public MiddleCouponItem_ViewBinding(MiddleCouponItem target, View source) {
    this.target = target;

    // Throws with the quoted field name when ll_middle_line is absent from source or is not a
    // LinearLayout.
    target.mLlMiddleLine = Utils.findRequiredViewAsType(source, R.id.ll_middle_line, "field 'mLlMiddleLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleCouponItem target = this.target;
    // Unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMiddleLine = null;
  }
}
