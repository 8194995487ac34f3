/*
 * Binds the views of a HomeFragment layout to the fragment's fields with the ButterKnife helpers,
 * wires click handling, and undoes all of it in unbind. The constructor looks up each id in the
 * source view, casts it to the field's declared type and assigns it. Views that take clicks also
 * get a DebouncingOnClickListener that forwards to target.onClick, and they are kept in this
 * object's own fields. unbind clears the fragment's fields, detaches those listeners and drops the
 * saved views, and it can run only once per binding.
 */
package com.zalredor.leyu.ui.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.BannerView;
import com.zalredor.leyu.widget.FooterBannerView;
import com.zalredor.leyu.widget.MonitorScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value afterwards marks the binding as
   * already released.
   */
  private HomeFragment target;

  /**
   * Each of these keeps a view that received a click listener, including views with no matching
   * fragment field, so that unbind can detach the listener later.
   */
  private View tvYesterdayEarningsView;
  private View ivMoneyShowView;
  private View llTotalAssetsView;
  private View llTotalEarningView;
  private View btnRegisterView;
  private View tvRechargeView;
  private View tvWithdrawView;
  private View rlCurrentDepositView;
  private View rlTimeDepositView;
  private View ivNoticeCloseView;
  private View rlHomeNoticeView;
  private View homeTvMessageView;
  private View homeMessageWhiteView;
  private View btnGoInvestView;
  private View rlKnowCurrentDepositView;
  private View rlFundsCustodyView;
  private View rlHomeTerminalView;
  private View rlCurrentDepositAccountView;
  private View rlTimeDepositAccountView;
  private View llHomeCurrentDepositView;

  /**
   * Must run on the UI thread after source has been inflated with every id below. Each lookup is
   * required, so one missing id stops the constructor with an exception that names the field or
   * method from its description text.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The listeners below close over the final parameter, not this field, so they keep reaching
    // the fragment after this field is cleared, until unbind detaches them.
    this.target = target;

    // A reused scratch reference for each view that needs both a field and a listener.
    View view;
    // The description string is used only in the error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_yesterday_earnings, "field 'mTvYesterdayEarnings' and method 'onClick'");
    // castView checks the view against TextView and fails with the same description if the layout
    // holds a different kind of view there.
    target.mTvYesterdayEarnings = Utils.castView(view, R.id.tv_yesterday_earnings, "field 'mTvYesterdayEarnings'", TextView.class);
    tvYesterdayEarningsView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler, so onClick has to tell them apart by the
        // view it receives, for example by its id.
        target.onClick(v);
      }
    });
    // The same find, cast, save and listen steps repeat for each clickable view that has a field.
    // The saved view and the fragment field refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_money_show, "field 'mIvMoneyShow' and method 'onClick'");
    target.mIvMoneyShow = Utils.castView(view, R.id.iv_money_show, "field 'mIvMoneyShow'", ImageView.class);
    ivMoneyShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step
    // and registers no listener.
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_assets, "field 'mLlTotalAssets' and method 'onClick'");
    target.mLlTotalAssets = Utils.castView(view, R.id.ll_total_assets, "field 'mLlTotalAssets'", LinearLayout.class);
    llTotalAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'mTvTotalInterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_earning, "field 'mLlTotalEarning' and method 'onClick'");
    target.mLlTotalEarning = Utils.castView(view, R.id.ll_total_earning, "field 'mLlTotalEarning'", LinearLayout.class);
    llTotalEarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlHomeHeaderLogin = Utils.findRequiredViewAsType(source, R.id.ll_home_header_login, "field 'mLlHomeHeaderLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlHomeHeaderNotLogged = Utils.findRequiredViewAsType(source, R.id.ll_home_header_not_logged, "field 'mLlHomeHeaderNotLogged'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRechargeWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_recharge_withdraw, "field 'mLlRechargeWithdraw'", LinearLayout.class);
    // Custom widget types are cast the same way, so the layout must hold a BannerView, or a
    // subclass of it, under this id.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'mRlBanner'", LinearLayout.class);
    target.mTvCurrentText = Utils.findRequiredViewAsType(source, R.id.tv_current_text, "field 'mTvCurrentText'", TextView.class);
    target.mIvAddRateDescs = Utils.findRequiredViewAsType(source, R.id.iv_add_rate_descs, "field 'mIvAddRateDescs'", ImageView.class);
    target.mTvCurrentRate = Utils.findRequiredViewAsType(source, R.id.tv_current_rate, "field 'mTvCurrentRate'", TextView.class);
    target.mTvCurrentDesc = Utils.findRequiredViewAsType(source, R.id.tv_current_desc, "field 'mTvCurrentDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_deposit, "field 'mRlCurrentDeposit' and method 'onClick'");
    target.mRlCurrentDeposit = Utils.castView(view, R.id.rl_current_deposit, "field 'mRlCurrentDeposit'", RelativeLayout.class);
    rlCurrentDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTimeRate = Utils.findRequiredViewAsType(source, R.id.tv_time_rate, "field 'mTvTimeRate'", TextView.class);
    target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_deposit, "field 'mRlTimeDeposit' and method 'onClick'");
    target.mRlTimeDeposit = Utils.castView(view, R.id.rl_time_deposit, "field 'mRlTimeDeposit'", RelativeLayout.class);
    rlTimeDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
    target.mLlNotLoginGoInvest = Utils.findRequiredViewAsType(source, R.id.ll_not_login_go_invest, "field 'mLlNotLoginGoInvest'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MonitorScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These fields are bound as plain View. No cast is made, so any view type with this id is
    // accepted.
    target.mViewTitleDivide = Utils.findRequiredView(source, R.id.view_title_divide, "field 'mViewTitleDivide'");
    target.mVNoticeSeparator = Utils.findRequiredView(source, R.id.v_notice_separator, "field 'mVNoticeSeparator'");
    target.mIvNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'mIvNoticeIcon'", ImageView.class);
    target.mVfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice, "field 'mVfNotice'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose' and method 'onClick'");
    target.mIvNoticeClose = Utils.castView(view, R.id.iv_notice_close, "field 'mIvNoticeClose'", ImageView.class);
    ivNoticeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_notice, "field 'mRlHomeNotice' and method 'onClick'");
    target.mRlHomeNotice = Utils.castView(view, R.id.rl_home_notice, "field 'mRlHomeNotice'", RelativeLayout.class);
    rlHomeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBgHeaderNotLogged = Utils.findRequiredViewAsType(source, R.id.iv_bg_header_not_logged, "field 'mIvBgHeaderNotLogged'", ImageView.class);
    // The refresh container is bound like any other field. No listener is set here, so its refresh
    // callbacks are left to the fragment.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_tv_message, "field 'mTvMessage' and method 'onClick'");
    // The layout must hold an ImageView under home_tv_message, or this cast fails.
    target.mTvMessage = Utils.castView(view, R.id.home_tv_message, "field 'mTvMessage'", ImageView.class);
    homeTvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_message_white, "field 'mIvMessagewhite' and method 'onClick'");
    target.mIvMessagewhite = Utils.castView(view, R.id.home_message_white, "field 'mIvMessagewhite'", ImageView.class);
    homeMessageWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This run binds display-only fields. None of them receives clicks, so unbind only sets them
    // to null.
    target.mHomeAccountSina = Utils.findRequiredViewAsType(source, R.id.home_account_sina, "field 'mHomeAccountSina'", TextView.class);
    target.mLlHomeProductInfoNOAccount = Utils.findRequiredViewAsType(source, R.id.ll_home_product_info_no_account, "field 'mLlHomeProductInfoNOAccount'", LinearLayout.class);
    // The field and id names differ here: mLlHomeProductInfoOpenAccount is bound to
    // ll_home_invest_account. Renaming the id in the layout therefore means changing this line as
    // well.
    target.mLlHomeProductInfoOpenAccount = Utils.findRequiredViewAsType(source, R.id.ll_home_invest_account, "field 'mLlHomeProductInfoOpenAccount'", LinearLayout.class);
    target.mTvTotalCurrentDeposit = Utils.findRequiredViewAsType(source, R.id.tv_total_currents, "field 'mTvTotalCurrentDeposit'", TextView.class);
    target.mTvTotalTimeDeposit = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'mTvTotalTimeDeposit'", TextView.class);
    target.mTvCurrentRateAccount = Utils.findRequiredViewAsType(source, R.id.tv_current_rate_account, "field 'mTvCurrentRateAccount'", TextView.class);
    target.mTvTimeRateAccount = Utils.findRequiredViewAsType(source, R.id.tv_time_rate_account, "field 'mTvTimeRateAccount'", TextView.class);
    target.mFooterBannerView = Utils.findRequiredViewAsType(source, R.id.footer_banner_view, "field 'mFooterBannerView'", FooterBannerView.class);
    target.mTvNewIncrease = Utils.findRequiredViewAsType(source, R.id.tv_new_increase, "field 'mTvNewIncrease'", TextView.class);
    target.mTvAddRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_rate_desc_unlogin, "field 'mTvAddRateDesc'", TextView.class);
    target.mHomeViewLine = Utils.findRequiredView(source, R.id.home_view_line, "field 'mHomeViewLine'");
    target.mLlImageView = Utils.findRequiredViewAsType(source, R.id.ll_image_view, "field 'mLlImageView'", LinearLayout.class);
    target.mHomeProductViewLine = Utils.findRequiredView(source, R.id.home_product_view_line, "field 'mHomeProductViewLine'");
    // From here on, the views only get a listener and no fragment field is set, which is why the
    // description names just the method. The view is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_go_invest, "method 'onClick'");
    btnGoInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_know_current_deposit, "method 'onClick'");
    rlKnowCurrentDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_funds_custody, "method 'onClick'");
    rlFundsCustodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_terminal, "method 'onClick'");
    rlHomeTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_current_deposit_account, "method 'onClick'");
    rlCurrentDepositAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_deposit_account, "method 'onClick'");
    rlTimeDepositAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last listener. The constructor leaves twenty views with click listeners, one for
    // each saved-view field declared above.
    view = Utils.findRequiredView(source, R.id.ll_home_current_deposit, "method 'onClick'");
    llHomeCurrentDepositView = view;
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
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the fragment.
    HomeFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the view tree be collected while the fragment object
    // stays alive. Later use of these fields then fails with a null reference instead of touching
    // stale views.
    target.mTvYesterdayEarnings = null;
    target.mIvMoneyShow = null;
    // Fields bound without a listener, such as this one, need only this step, because no saved
    // view exists for them.
    target.mTvTotalAssets = null;
    target.mLlTotalAssets = null;
    target.mTvTotalInterest = null;
    target.mLlTotalEarning = null;
    target.mLlHomeHeaderLogin = null;
    target.mBtnRegister = null;
    target.mLlHomeHeaderNotLogged = null;
    target.mTvRecharge = null;
    target.mTvWithdraw = null;
    target.mLlRechargeWithdraw = null;
    target.mBannerView = null;
    target.mRlBanner = null;
    target.mTvCurrentText = null;
    target.mIvAddRateDescs = null;
    target.mTvCurrentRate = null;
    target.mTvCurrentDesc = null;
    target.mRlCurrentDeposit = null;
    target.mTvTimeRate = null;
    target.mTvTimeDesc = null;
    target.mRlTimeDeposit = null;
    target.mLlGroup = null;
    target.mLlNotLoginGoInvest = null;
    target.mScrollView = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mViewTitleDivide = null;
    target.mVNoticeSeparator = null;
    target.mIvNoticeIcon = null;
    target.mVfNotice = null;
    target.mIvNoticeClose = null;
    target.mRlHomeNotice = null;
    target.mIvBgHeaderNotLogged = null;
    target.mRefreshLayout = null;
    target.mTvMessage = null;
    target.mIvMessagewhite = null;
    target.mHomeAccountSina = null;
    target.mLlHomeProductInfoNOAccount = null;
    target.mLlHomeProductInfoOpenAccount = null;
    target.mTvTotalCurrentDeposit = null;
    target.mTvTotalTimeDeposit = null;
    target.mTvCurrentRateAccount = null;
    target.mTvTimeRateAccount = null;
    target.mFooterBannerView = null;
    target.mTvNewIncrease = null;
    target.mTvAddRateDesc = null;
    target.mHomeViewLine = null;
    target.mLlImageView = null;
    target.mHomeProductViewLine = null;

    // Each listener holds the fragment, so removing it from the view breaks the view's path back
    // to the fragment before the saved reference is dropped.
    tvYesterdayEarningsView.setOnClickListener(null);
    tvYesterdayEarningsView = null;
    ivMoneyShowView.setOnClickListener(null);
    ivMoneyShowView = null;
    llTotalAssetsView.setOnClickListener(null);
    llTotalAssetsView = null;
    llTotalEarningView.setOnClickListener(null);
    llTotalEarningView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    rlCurrentDepositView.setOnClickListener(null);
    rlCurrentDepositView = null;
    rlTimeDepositView.setOnClickListener(null);
    rlTimeDepositView = null;
    ivNoticeCloseView.setOnClickListener(null);
    ivNoticeCloseView = null;
    rlHomeNoticeView.setOnClickListener(null);
    rlHomeNoticeView = null;
    homeTvMessageView.setOnClickListener(null);
    homeTvMessageView = null;
    homeMessageWhiteView.setOnClickListener(null);
    homeMessageWhiteView = null;
    // Views bound only for clicks are released the same way, even though the fragment never held
    // them in fields.
    btnGoInvestView.setOnClickListener(null);
    btnGoInvestView = null;
    rlKnowCurrentDepositView.setOnClickListener(null);
    rlKnowCurrentDepositView = null;
    rlFundsCustodyView.setOnClickListener(null);
    rlFundsCustodyView = null;
    rlHomeTerminalView.setOnClickListener(null);
    rlHomeTerminalView = null;
    rlCurrentDepositAccountView.setOnClickListener(null);
    rlCurrentDepositAccountView = null;
    rlTimeDepositAccountView.setOnClickListener(null);
    rlTimeDepositAccountView = null;
    // This list must match the constructor. A view saved there but not cleared here would keep its
    // listener, and through it the fragment.
    llHomeCurrentDepositView.setOnClickListener(null);
    llHomeCurrentDepositView = null;
  }
}
