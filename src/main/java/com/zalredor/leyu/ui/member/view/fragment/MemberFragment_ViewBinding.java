/*
 * Connects MemberFragment to its layout: the constructor looks up each required view in source,
 * stores seven of them in the fragment's @BindView fields, and gives sixteen of them a
 * DebouncingOnClickListener that forwards to the fragment's onClick. Every clickable view is also
 * kept in a field here so unbind can detach its listener. unbind reverses this by clearing the
 * fragment's view fields, removing each listener and dropping the references; it may run once,
 * since a second call finds target null and throws IllegalStateException.
 */
package com.zalredor.leyu.ui.member.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; non-null from construction until unbind, which uses null to detect a
   * repeated call.
   */
  private MemberFragment target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener even after the
   * fragment's own field has been cleared.
   */
  private View viewOpenFundCustody;

  private View viewNotification;

  private View viewUserImage;

  private View viewTimeDeposit;

  private View viewGame;

  private View viewInviteFriend;

  private View viewBankCard;

  private View viewRiskEvaluate;

  private View viewCustomerServicePhone;

  private View viewHelperCenter;

  private View viewAboutOur;

  private View viewOnlineChat;

  private View viewSetting;

  private View viewCoupons;

  private View viewMemberLogin;

  private View viewMemberRegister;

  /**
   * Must run on the main thread because it touches views. ButterKnife's lookups throw with the
   * quoted field and method text when an id is missing from source or the view has the wrong type,
   * so a layout change that drops or retypes one of these views fails here.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once and then cast to the field
    // type, so one view serves both roles.
    view = Utils.findRequiredView(source, R.id.ll_open_fund_custody, "field 'mLlOpenFundCustody' and method 'onClick'");
    target.mLlOpenFundCustody = Utils.castView(view, R.id.ll_open_fund_custody, "field 'mLlOpenFundCustody'", LinearLayout.class);
    viewOpenFundCustody = view;
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // being handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the fragment's onClick can switch on its id.
        target.onClick(v);
      }
    });
    // Display-only views are found and type-checked in one step and get no listener.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_notification, "field 'mIvMessage'", ImageView.class);
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNotUseCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_not_use_coupon_num, "field 'mTvNotUseCouponNum'", TextView.class);
    target.mTvRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_risk_level, "field 'mTvRiskLevel'", TextView.class);
    target.mRlLoginDialog = Utils.findRequiredViewAsType(source, R.id.rl_login_dialog, "field 'mRlLoginDialog'", RelativeLayout.class);
    // Click-only views have no fragment field; only this class holds them.
    view = Utils.findRequiredView(source, R.id.iv_user_image, "method 'onClick'");
    viewUserImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_deposit, "method 'onClick'");
    viewTimeDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game, "method 'onClick'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onClick'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onClick'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_risk_evaluate, "method 'onClick'");
    viewRiskEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onClick'");
    viewCustomerServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper_center, "method 'onClick'");
    viewHelperCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_our, "method 'onClick'");
    viewAboutOur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_chat, "method 'onClick'");
    viewOnlineChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupons, "method 'onClick'");
    viewCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_login, "method 'onClick'");
    viewMemberLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_register, "method 'onClick'");
    viewMemberRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overriding versions must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // target is read and cleared first, so a repeated unbind is caught here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views.
    target.mLlOpenFundCustody = null;
    target.mTvUserName = null;
    target.mTvWorkTime = null;
    target.mIvMessage = null;
    target.mTvNotUseCouponNum = null;
    target.mTvRiskLevel = null;
    target.mRlLoginDialog = null;

    // Each listener holds target, so it is removed before the view reference is dropped.
    viewOpenFundCustody.setOnClickListener(null);
    viewOpenFundCustody = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewTimeDeposit.setOnClickListener(null);
    viewTimeDeposit = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewRiskEvaluate.setOnClickListener(null);
    viewRiskEvaluate = null;
    viewCustomerServicePhone.setOnClickListener(null);
    viewCustomerServicePhone = null;
    viewHelperCenter.setOnClickListener(null);
    viewHelperCenter = null;
    viewAboutOur.setOnClickListener(null);
    viewAboutOur = null;
    viewOnlineChat.setOnClickListener(null);
    viewOnlineChat = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;
    viewMemberLogin.setOnClickListener(null);
    viewMemberLogin = null;
    viewMemberRegister.setOnClickListener(null);
    viewMemberRegister = null;
  }
}
