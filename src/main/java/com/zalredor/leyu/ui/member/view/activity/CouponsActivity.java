/*
 * Shows the user's coupons in three swipeable tabs, each a CouponListFragment created with a
 * different type argument: 1, 2 and 3. The screen is built in init, using BaseActivity's layout,
 * title and right-hand text hooks. It has no presenter of its own. Tapping the right-hand text
 * opens a help page in CommonWebViewActivity.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.base.pager.PagerFragmentAdapter;
import com.zalredor.leyu.ui.member.view.fragment.CouponListFragment;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.evdanor.psts.PagerSlidingTabStrip;

/**
 * 功能： 优惠券界面
 */

public class CouponsActivity extends BaseActivity {
  /**
   * Starts the screen with no extras; nothing in the intent changes which tab is shown.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, CouponsActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_coupons;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.member_coupons);
  }

  @Override
  protected IPresenter getPresenter() {
    // Returning null means this activity has no presenter of its own.
    return null;
  }

  @Override
  protected void init(Bundle savedInstanceState, View content) {
    setPageStatus(65283);
    ViewPager viewPager = content.findViewById(R.id.view_pager);
    PagerSlidingTabStrip tab = content.findViewById(R.id.tabs);
    mTvRightText.setText(getString(R.string.member_coupons_explain));
    mTvRightText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonWebViewActivity.start(CouponsActivity.this, "https://api.wallet.example/weibopay/help/coupon-state");
      }
    });

    // Tab order follows list order: index 0 holds type 1, index 1 holds type 2 and index 2 holds
    // type 3.
    List<Fragment> fragments = new ArrayList<>();

    CouponListFragment validFragment = CouponListFragment.newInstance(1);
    CouponListFragment usedFragment = CouponListFragment.newInstance(2);
    CouponListFragment expireFragment = CouponListFragment.newInstance(3);

    fragments.add(validFragment);
    fragments.add(usedFragment);
    fragments.add(expireFragment);

    PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // Called after setAdapter so the tab strip can read the pages from the adapter.
    tab.setViewPager(viewPager);

    // Selects index 0, the type 1 list, with a smooth scroll.
    viewPager.setCurrentItem(0, true);
  }
}
