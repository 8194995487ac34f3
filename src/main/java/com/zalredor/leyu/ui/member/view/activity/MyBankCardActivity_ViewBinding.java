/*
 * Binds MyBankCardActivity's five view fields and sends clicks on the bind row and the unbind text
 * to its onClick; unbind clears them all. The unbind text has no field in the activity and is kept
 * only here. A second unbind throws.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

/**
 * 我的-银行卡
 */

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * Held only so unbind can detach the two click listeners.
   */
  private View rlBindBankCardView;
  private View unBindView;

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.rl_bind_bank_card, "field 'mRlBindBankCard' and method 'onClick'");
    target.mRlBindBankCard = Utils.castView(view, R.id.rl_bind_bank_card, "field 'mRlBindBankCard'", RelativeLayout.class);
    rlBindBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_tail_number, "field 'mTvBankTailNumber'", TextView.class);
    target.mRlBankInfo = Utils.findRequiredViewAsType(source, R.id.rl_bank_info, "field 'mRlBankInfo'", RelativeLayout.class);
    // The description names only the method because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_un_bind, "method 'onClick'");
    unBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    // Reached on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBindBankCard = null;
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvBankTailNumber = null;
    target.mRlBankInfo = null;

    // Each listener captures target, so it is detached before the reference is dropped.
    rlBindBankCardView.setOnClickListener(null);
    rlBindBankCardView = null;
    unBindView.setOnClickListener(null);
    unBindView = null;
  }
}
