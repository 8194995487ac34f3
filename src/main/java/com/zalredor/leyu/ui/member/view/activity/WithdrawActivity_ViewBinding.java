/*
 * Butter Knife binding for WithdrawActivity. The constructor finds each annotated view in the
 * inflated layout, assigns it to the activity's field and routes five clickable views to the
 * activity's single onClick, which switches on the view id. Views with listeners are also kept
 * here so unbind can detach them. unbind clears every field and listener and may run only once per
 * binding.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.XEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-cleared marker.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewAllWithdraw;

  private View viewWithdrawLimit;

  private View viewConfirmWithdraw;

  private View viewWithdrawWay;

  private View viewRuleDesc;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in the message.
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_tail_number, "field 'mTvBankTailNumber'", TextView.class);
    target.mTvWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'mTvWithdrawWay'", TextView.class);
    target.mTvAccountingDate = Utils.findRequiredViewAsType(source, R.id.tv_accounting_date, "field 'mTvAccountingDate'", TextView.class);
    target.mXetWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.xet_withdraw_money, "field 'mXetWithdrawMoney'", XEditText.class);
    target.mTvWithdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'mTvWithdrawTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'mTvAllWithdraw' and method 'onClick'");
    target.mTvAllWithdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'mTvAllWithdraw'", TextView.class);
    viewAllWithdraw = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which guards
    // confirm against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_limit, "field 'mTvWithdrawLimit' and method 'onClick'");
    target.mTvWithdrawLimit = Utils.castView(view, R.id.tv_withdraw_limit, "field 'mTvWithdrawLimit'", TextView.class);
    viewWithdrawLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw' and method 'onClick'");
    target.mBtnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw'", Button.class);
    viewConfirmWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the rule link have no field in the activity, only the click route.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_way, "method 'onClick'");
    viewWithdrawWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_desc, "method 'onClick'");
    viewRuleDesc = view;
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
    WithdrawActivity target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvBankTailNumber = null;
    target.mTvWithdrawWay = null;
    target.mTvAccountingDate = null;
    target.mXetWithdrawMoney = null;
    target.mTvWithdrawTips = null;
    target.mTvAllWithdraw = null;
    target.mTvWithdrawLimit = null;
    target.mBtnConfirmWithdraw = null;

    // Listeners are removed so the views no longer reference the activity.
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
    viewWithdrawLimit.setOnClickListener(null);
    viewWithdrawLimit = null;
    viewConfirmWithdraw.setOnClickListener(null);
    viewConfirmWithdraw = null;
    viewWithdrawWay.setOnClickListener(null);
    viewWithdrawWay = null;
    viewRuleDesc.setOnClickListener(null);
    viewRuleDesc = null;
  }
}
