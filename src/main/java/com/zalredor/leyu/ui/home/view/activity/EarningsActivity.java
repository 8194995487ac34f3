/*
 * Shows earnings in three swipeable tabs, each an EarnDetailFragment built with its own argument,
 * and opens on the tab index that launch passed in.
 */
package com.zalredor.leyu.ui.home.view.activity;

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
import com.zalredor.leyu.ui.home.contract.EarnContract;
import com.zalredor.leyu.ui.home.presenter.EarnPresenter;
import com.zalredor.leyu.ui.home.view.fragment.EarnDetailFragment;
import com.zalredor.leyu.util.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import debug.log.Logger;
import me.evdanor.psts.PagerSlidingTabStrip;

public class EarningsActivity extends BaseActivity implements EarnContract.EarnView {

    /**
     * 启动本界面，并输出其路由地址
     */
    public static void launch(Activity context, int pageIndex) {
        Intent intent = new Intent();
        intent.setClass(context, EarningsActivity.class);
        // page_index chooses the tab that init opens; CurrentDepositsActivity passes 1.
        intent.putExtra("page_index", pageIndex);
        Logger.debug(UrlRouter.toUriString(intent));
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_earnings;
    }

    @Override
    protected String getTitleText() {
        return "收益";
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Each getPresenter call builds a new EarnPresenter bound to this view, and init makes no call
     * on it.
     */
    protected EarnPresenter createPresenter() {
        return new EarnPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The status is set up front, because this screen loads nothing itself before showing the
        // tabs.
        setPageStatus(65283);
        // With no extra the first tab opens.
        int pageIndex = getIntent().getIntExtra("page_index", 0);
        PagerSlidingTabStrip tabs = contentView.findViewById(R.id.tabs);
        ViewPager viewPager = contentView.findViewById(R.id.view_pager);

        List<Fragment> fragmentList = new ArrayList<>(3);
        // The tab arguments are an empty string, "1" and "2", in the order the pager shows them,
        // so launch index 1 opens the fragment built with "1".
        EarnDetailFragment tab1Fragment = EarnDetailFragment.newInstance("");
        EarnDetailFragment tab2Fragment = EarnDetailFragment.newInstance("1");
        EarnDetailFragment tab3Fragment = EarnDetailFragment.newInstance("2");

        fragmentList.add(tab1Fragment);
        fragmentList.add(tab2Fragment);
        fragmentList.add(tab3Fragment);

        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The strip is attached after the adapter is set, so it can read the pages it labels.
        tabs.setViewPager(viewPager);
        // Passing true animates the move to the chosen tab.
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * This and the view callbacks below are empty, so failures, loading and messages show nothing
     * on this screen.
     */
    @Override
    public void dealFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }
}
