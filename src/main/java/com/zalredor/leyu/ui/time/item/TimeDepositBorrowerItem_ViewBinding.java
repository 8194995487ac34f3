/*
 * Binds TimeDepositBorrowerItem's borrower, deadline and total text views by id, and clears them
 * on unbind.
 */
package com.zalredor.leyu.ui.time.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class TimeDepositBorrowerItem_ViewBinding implements Unbinder {
  private TimeDepositBorrowerItem target;

  @UiThread
  public TimeDepositBorrowerItem_ViewBinding(TimeDepositBorrowerItem target, View source) {
    this.target = target;

    // Throws with the quoted field name when source lacks the id or the view is not a TextView, so
    // the borrower row layout must define all three ids.
    target.mTvBorrower = Utils.findRequiredViewAsType(source, R.id.tv_borrower, "field 'mTvBorrower'", TextView.class);
    target.mTvBorrowDeadline = Utils.findRequiredViewAsType(source, R.id.tv_borrow_deadline, "field 'mTvBorrowDeadline'", TextView.class);
    target.mTvBorrowTotal = Utils.findRequiredViewAsType(source, R.id.tv_borrow_total, "field 'mTvBorrowTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDepositBorrowerItem target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above fire on the next call.
    this.target = null;

    target.mTvBorrower = null;
    target.mTvBorrowDeadline = null;
    target.mTvBorrowTotal = null;
  }
}
