/*
 * Shows asset flow records in four swipeable tabs, one AssetsDetailFragment per record type, and
 * opens on the tab the caller chose. start() puts the tab index into the intent, and init() reads
 * it back, builds the pager and tab strip, then scrolls to that tab. The view callbacks the
 * contract requires do nothing here.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.pager.PagerFragmentAdapter;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.AssetsContract;
import com.zalredor.leyu.ui.home.presenter.AssetsPresenter;
import com.zalredor.leyu.ui.home.view.fragment.AssetsDetailFragment;

import java.util.ArrayList;
import java.util.List;

import me.evdanor.psts.PagerSlidingTabStrip;

/**
 * @func 资产流水界面
 **/
public class AssetsDetailActivity extends BaseActivity implements AssetsContract.AssetsView {


    /***
     *  启动Activity
     */
    public static void start(Activity from, int index) {

        // An index from 0 to 3 matches a tab; CurrentDepositActivity passes 2 to open the third
        // tab.
        Intent intent = new Intent();
        intent.putExtra("page_index", index);
        intent.setClass(from, AssetsDetailActivity.class);
        from.startActivity(intent);

    }

    @Override
    protected String getTitleText() {

        return "资产流水";
    }

    protected AssetsPresenter createPresenter() {

        return new AssetsPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {

        // Each call builds a new AssetsPresenter instead of returning a stored one.
        return createPresenter();
    }

    @Override
    protected int getContentLayout() {

        return R.layout.activity_assets_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

        setPageStatus(65283);
        Intent intent = getIntent();
        // Defaults to the first tab when the extra is missing.
        int pageIndex = intent.getIntExtra("page_index", 0);
        PagerSlidingTabStrip tabs =
                rootView.findViewById(R.id.tabs);
        ViewPager vpCounts =
                rootView.findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>(4);
        // Tab order follows the type arguments: position 0 gets an empty type and positions 1 to 3
        // get 1 to 3, so page_index 2 shows type 2.
        AssetsDetailFragment fragment = AssetsDetailFragment.newInstance("");
        AssetsDetailFragment fragment1 = AssetsDetailFragment.newInstance("1");
        AssetsDetailFragment fragment2 = AssetsDetailFragment.newInstance("2");
        AssetsDetailFragment fragment3 = AssetsDetailFragment.newInstance("3");
        fragments.add(fragment);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                fragments);
        vpCounts.setAdapter(adapter);
        // The adapter is set before the tab strip is bound so the strip can build its tabs from
        // the pager's pages.
        tabs.setViewPager(vpCounts);
        // Scrolling happens last, once the pages and tabs exist, and is animated.
        vpCounts.setCurrentItem(pageIndex, true);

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

    @Override
    public void dealFailure(int what, String msg) {
    }
}
