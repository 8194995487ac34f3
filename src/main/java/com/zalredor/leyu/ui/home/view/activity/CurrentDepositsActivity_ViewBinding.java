/*
 * Connects CurrentDepositsActivity to its layout through ButterKnife. The constructor looks up
 * each required view in source, fills the activity's eleven widget fields, and gives twelve views
 * a DebouncingOnClickListener that hands the clicked view to the activity's OnClick. It keeps its
 * own reference to each clickable view so unbind can detach the listeners, and then clears those
 * references and the activity's fields. The constructor must run before the activity reads any
 * bound field, and unbind may run only once.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class CurrentDepositsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private CurrentDepositsActivity target;

  /**
   * This and the following view fields exist only so unbind can remove each view's click listener.
   */
  private View viewTopUpImmediately;

  private View viewHaveBidText;

  private View viewTransactionRules;

  private View viewDepositUnMatchAssets;

  private View viewToRegularly;

  private View viewWithdraw;

  private View viewRecharge;

  private View viewCurrentInterest;

  private View viewYesterdayInterest;

  private View viewTotalInterest;

  private View viewTotalBalance;

  private View viewHaveBidLayout;

  @UiThread
  public CurrentDepositsActivity_ViewBinding(final CurrentDepositsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // A layout change that drops or retypes one of these ids therefore fails at bind time, not
    // later.
    target.mLlAccountNoHead = Utils.findRequiredViewAsType(source, R.id.ll_account_no_head, "field 'mLlAccountNoHead'", LinearLayout.class);
    target.mLlAccountHead = Utils.findRequiredViewAsType(source, R.id.ll_account_head, "field 'mLlAccountHead'", LinearLayout.class);
    // tv_top_up_immediately is both a field and a click target. It is found once as a plain View,
    // cast for the field and kept for unbind, and the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_top_up_immediately, "field 'mTvImmediately' and method 'OnClick'");
    target.mTvImmediately = Utils.castView(view, R.id.tv_top_up_immediately, "field 'mTvImmediately'", TextView.class);
    viewTopUpImmediately = view;
    // The debouncing listener collapses rapid repeat clicks, then passes the view to OnClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlToRegularly = Utils.findRequiredViewAsType(source, R.id.ll_to_regularly, "field 'mLlToRegularly'", LinearLayout.class);
    // tv_have_bid follows the same pattern as the top-up button. It and ll_have_bid below reach
    // the same OnClick case.
    view = Utils.findRequiredView(source, R.id.tv_have_bid, "field 'mTvHaveBid' and method 'OnClick'");
    target.mTvHaveBid = Utils.castView(view, R.id.tv_have_bid, "field 'mTvHaveBid'", TextView.class);
    viewHaveBidText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_currentBalance, "field 'mTvCurrentBalance'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvYesterdayInterest = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_interest, "field 'mTvYesterdayInterest'", TextView.class);
    target.mTvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'mTvTotalInterest'", TextView.class);
    target.mTvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'mTvTotalBalance'", TextView.class);
    target.mTvBalanceBate = Utils.findRequiredViewAsType(source, R.id.tv_balance_bate, "field 'mTvBalanceBate'", TextView.class);
    // From here on the views are click targets only, so no activity field is set and each view is
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_transaction_rules, "method 'OnClick'");
    viewTransactionRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deposit_un_match_assets, "method 'OnClick'");
    viewDepositUnMatchAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_regularly, "method 'OnClick'");
    viewToRegularly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'OnClick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'OnClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_interest, "method 'OnClick'");
    viewCurrentInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yesterday_interest, "method 'OnClick'");
    viewYesterdayInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_interest, "method 'OnClick'");
    viewTotalInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_totalBalance, "method 'OnClick'");
    viewTotalBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each view gets its own listener instance, so the order of these bindings has no effect on
    // behaviour.
    view = Utils.findRequiredView(source, R.id.ll_have_bid, "method 'OnClick'");
    viewHaveBidLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentDepositsActivity target = this.target;
    // A second unbind finds target null and throws instead of working on references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so any later unbind call fails the check above.
    this.target = null;

    // Nulling these drops the activity's references to the views; any later use of them in the
    // activity hits null.
    target.mLlAccountNoHead = null;
    target.mLlAccountHead = null;
    target.mTvImmediately = null;
    target.mLlToRegularly = null;
    target.mTvHaveBid = null;
    target.mTvCurrentBalance = null;
    target.mTvBalance = null;
    target.mTvYesterdayInterest = null;
    target.mTvTotalInterest = null;
    target.mTvTotalBalance = null;
    target.mTvBalanceBate = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    viewTopUpImmediately.setOnClickListener(null);
    viewTopUpImmediately = null;
    viewHaveBidText.setOnClickListener(null);
    viewHaveBidText = null;
    viewTransactionRules.setOnClickListener(null);
    viewTransactionRules = null;
    viewDepositUnMatchAssets.setOnClickListener(null);
    viewDepositUnMatchAssets = null;
    viewToRegularly.setOnClickListener(null);
    viewToRegularly = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewCurrentInterest.setOnClickListener(null);
    viewCurrentInterest = null;
    viewYesterdayInterest.setOnClickListener(null);
    viewYesterdayInterest = null;
    viewTotalInterest.setOnClickListener(null);
    viewTotalInterest = null;
    viewTotalBalance.setOnClickListener(null);
    viewTotalBalance = null;
    viewHaveBidLayout.setOnClickListener(null);
    viewHaveBidLayout = null;
  }
}
