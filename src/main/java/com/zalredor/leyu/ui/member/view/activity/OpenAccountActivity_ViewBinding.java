/*
 * Wires OpenAccountActivity's two input fields and next button to their layout views, and routes
 * clicks on the button to the activity's onClick. unbind reverses this once, nulling the fields
 * and the listener; a second call throws.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  private OpenAccountActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View viewBtnNext;

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type.
    target.mXetRealName = Utils.findRequiredViewAsType(source, R.id.xet_real_name, "field 'mXetRealName'", XEditText.class);
    target.mXetIdCard = Utils.findRequiredViewAsType(source, R.id.xet_id_card, "field 'mXetIdCard'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // on top of the FastClickUtil check inside onClick.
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
    OpenAccountActivity target = this.target;
    // target doubles as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXetRealName = null;
    target.mXetIdCard = null;
    target.mBtnNext = null;

    // The anonymous listener captures target, so detaching it drops the button's reference to the
    // activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
