/*
 * Connects RechargeActivity's ten view fields to their layout views and sends clicks from five
 * views to the activity's onClick(View). Three of the clickable views are also fields; the
 * recharge-limit row and the rule description are looked up only to attach a listener. Each
 * listener passes the clicked view on, so the activity tells them apart by ID. unbind nulls the
 * ten fields, detaches all five listeners, and can run only once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener; the two without activity
   * fields are reachable only through these.
   */
  private View viewConfirmRecharge;

  private View viewServiceInvestProtocol;

  private View viewRiskProtocol;

  private View viewRechargeLimit;

  private View viewRuleDesc;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, so the layout must keep these IDs and types.
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_tail_number, "field 'mTvBankTailNumber'", TextView.class);
    target.mTvMostRecharge = Utils.findRequiredViewAsType(source, R.id.tv_most_recharge, "field 'mTvMostRecharge'", TextView.class);
    // mIvSupportBank is bound as a field but gets no listener.
    target.mIvSupportBank = Utils.findRequiredViewAsType(source, R.id.iv_support_bank, "field 'mIvSupportBank'", ImageView.class);
    target.mXetRechargeMoney = Utils.findRequiredViewAsType(source, R.id.xet_recharge_money, "field 'mXetRechargeMoney'", XEditText.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'mBtnConfirmRecharge' and method 'onClick'");
    target.mBtnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'mBtnConfirmRecharge'", Button.class);
    viewConfirmRecharge = view;
    // Debouncing drops clicks that arrive before the previous one has been handled; on confirm it
    // stacks with the FastClickUtil check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'mTvRechargeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_invest_protocol, "field 'mTvServiceInvestProtocol' and method 'onClick'");
    target.mTvServiceInvestProtocol = Utils.castView(view, R.id.tv_service_invest_protocol, "field 'mTvServiceInvestProtocol'", TextView.class);
    viewServiceInvestProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_risk_protocol, "field 'mTvRiskProtocol' and method 'onClick'");
    target.mTvRiskProtocol = Utils.castView(view, R.id.tv_risk_protocol, "field 'mTvRiskProtocol'", TextView.class);
    viewRiskProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description string names only the method because this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_recharge_limit, "method 'onClick'");
    viewRechargeLimit = view;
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
    RechargeActivity target = this.target;
    // target doubles as the bound marker, so a second unbind throws instead of clearing
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code must not touch
    // them once unbind has run.
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvBankTailNumber = null;
    target.mTvMostRecharge = null;
    target.mIvSupportBank = null;
    target.mXetRechargeMoney = null;
    target.mBtnConfirmRecharge = null;
    target.mTvRechargeTip = null;
    target.mTvServiceInvestProtocol = null;
    target.mTvRiskProtocol = null;

    // Each anonymous listener captures target, so detaching all five drops the views' references
    // to the activity.
    viewConfirmRecharge.setOnClickListener(null);
    viewConfirmRecharge = null;
    viewServiceInvestProtocol.setOnClickListener(null);
    viewServiceInvestProtocol = null;
    viewRiskProtocol.setOnClickListener(null);
    viewRiskProtocol = null;
    viewRechargeLimit.setOnClickListener(null);
    viewRechargeLimit = null;
    viewRuleDesc.setOnClickListener(null);
    viewRuleDesc = null;
  }
}
