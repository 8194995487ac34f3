/*
 * Hosts two TimeDepositRecordFragment pages, created with arguments 0 and 1, in a view pager with
 * a sliding tab strip. The page status is set at once because this screen loads nothing itself,
 * and the presenter's failure, loading and message callbacks are left empty.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.base.pager.PagerFragmentAdapter;
import com.zalredor.leyu.ui.time.contract.TimeDepositEmptyContract;
import com.zalredor.leyu.ui.time.presenter.TimeDepositExtraPresenter;
import com.zalredor.leyu.ui.time.view.fragment.TimeDepositRecordFragment;

import java.util.ArrayList;
import java.util.List;

import me.evdanor.psts.PagerSlidingTabStrip;

public class TimeDepositRecordActivity extends BaseActivity implements TimeDepositEmptyContract.TimeDepositEmptyView
{
    protected TimeDepositExtraPresenter createPresenter() {
        return new TimeDepositExtraPresenter(this);
    }

    @Override
    public void dealFailure(int code, String msg) {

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
    protected int getContentLayout() {
        return R.layout.activity_my_time_deposit;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_my_time_deposit);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        // Set before the pager is built; nothing else in this class changes it afterwards.
        setPageStatus(65283);

        PagerSlidingTabStrip tabs = contentView.findViewById(R.id.tabs);
        ViewPager viewPager = contentView.findViewById(R.id.view_pager);

        // The order of the fragments sets the order of the tabs: index 0 is the first tab and is
        // selected below.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.clear();
        fragments.add(TimeDepositRecordFragment.newInstance(0));
        fragments.add(TimeDepositRecordFragment.newInstance(1));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The strip reads its tabs from the pager, so the adapter has to be set first.
        tabs.setViewPager(viewPager);
        viewPager.setCurrentItem(0 , true);
    }

    /**
     * Closes the screen directly instead of going through the base back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
