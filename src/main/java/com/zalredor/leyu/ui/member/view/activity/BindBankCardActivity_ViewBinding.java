/*
 * Connects BindBankCardActivity's view fields to views found under a root view, sends clicks on
 * four of them to the activity's single onClick, and undoes all of this in unbind. Every lookup is
 * required and typed, so a missing id or a view of the wrong class fails when the constructor runs
 * rather than at first use. Each clickable view is also kept in a field of this class so unbind
 * can detach its listener. unbind works once: it clears target first and throws on any later call.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.SeparateTextView;
import com.zalredor.leyu.widget.XEditText;

/**
 * 绑定银行卡
 */

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  private BindBankCardActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners; the activity's own
   * fields are cleared separately.
   */
  private View nextStepView;
  private View openBankView;
  private View bankAddressView;
  private View registerPhoneView;

  /**
   * Must be called on the UI thread; source is the root under which every id below is looked up.
   */
  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped so the listener can be attached, then
    // cast for the activity's field.
    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mXetBankCard = Utils.findRequiredViewAsType(source, R.id.xet_bank_card, "field 'mXetBankCard'", XEditText.class);
    target.mTvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'mTvBankAddress'", TextView.class);
    target.mXetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.xet_phone_number, "field 'mXetPhoneNumber'", XEditText.class);
    // The description names both the field and the handler, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    nextStepView = view;
    // All four listeners call the same target.onClick, so that method must tell them apart by view
    // id; the debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mTvHintBank = Utils.findRequiredViewAsType(source, R.id.tv_hint_bank, "field 'mTvHintBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_bank, "field 'mRlOpenBank' and method 'onClick'");
    target.mRlOpenBank = Utils.castView(view, R.id.rl_open_bank, "field 'mRlOpenBank'", RelativeLayout.class);
    openBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mRlBankInfo = Utils.findRequiredViewAsType(source, R.id.rl_bank_info, "field 'mRlBankInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_address, "field 'mLlBankAddress' and method 'onClick'");
    target.mLlBankAddress = Utils.castView(view, R.id.ll_bank_address, "field 'mLlBankAddress'", LinearLayout.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mStvSmsPhone = Utils.findRequiredViewAsType(source, R.id.stv_sms_phone, "field 'mStvSmsPhone'", SeparateTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.mVBaseLine = Utils.findRequiredView(source, R.id.v_base_line, "field 'mVBaseLine'");
    view = Utils.findRequiredView(source, R.id.ll_register_phone, "field 'mLlRegisterPhone' and method 'onClick'");
    target.mLlRegisterPhone = Utils.castView(view, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
    registerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mLlBindCard = Utils.findRequiredViewAsType(source, R.id.ll_bind_card, "field 'mLlBindCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fields reachable after this.target is nulled on the next line.
    BindBankCardActivity target = this.target;
    // A second unbind lands here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvIdCard = null;
    target.mXetBankCard = null;
    target.mTvBankAddress = null;
    target.mXetPhoneNumber = null;
    target.mBtnNextStep = null;
    target.mTvHintBank = null;
    target.mRlOpenBank = null;
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mRlBankInfo = null;
    target.mLlBankAddress = null;
    target.mTvBank = null;
    target.mIvArrow = null;
    target.mStvSmsPhone = null;
    target.mScrollView = null;
    target.mVBaseLine = null;
    target.mLlRegisterPhone = null;
    target.mLlBindCard = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    openBankView.setOnClickListener(null);
    openBankView = null;
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    registerPhoneView.setOnClickListener(null);
    registerPhoneView = null;
  }
}
