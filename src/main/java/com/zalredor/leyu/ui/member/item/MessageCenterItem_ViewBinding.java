/*
 * Connects a MessageCenterItem to its row view: the constructor finds the four views by id and
 * assigns them to the item's fields, and unbind sets them back to null. The target field also
 * serves as the bound or cleared flag, so a binding can be cleared only once.
 */
package com.zalredor.leyu.ui.member.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class MessageCenterItem_ViewBinding implements Unbinder {
  private MessageCenterItem target;

  @UiThread
  public MessageCenterItem_ViewBinding(MessageCenterItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has a different type.
    target.mTvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'mTvActiveTitle'", TextView.class);
    target.mTvActiveDate = Utils.findRequiredViewAsType(source, R.id.tv_active_date, "field 'mTvActiveDate'", TextView.class);
    target.mTvDigest = Utils.findRequiredViewAsType(source, R.id.tv_digest, "field 'mTvDigest'", TextView.class);
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterItem target = this.target;
    // After the first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActiveTitle = null;
    target.mTvActiveDate = null;
    target.mTvDigest = null;
    target.mIvRightArrow = null;
  }
}
