/*
 * Hosts the borrower detail screen with the activity_borrower_detail layout and a ProfitPresenter,
 * but init() sets nothing up and every view callback is empty, so nothing here reacts to presenter
 * calls.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.os.Bundle;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.ProfitContract;
import com.zalredor.leyu.ui.home.presenter.ProfitPresenter;

/**
 * @func 借款者详情界面
 **/
public class BorrowerDetailActivity extends BaseActivity implements ProfitContract.ProfitView {

    protected ProfitPresenter createPresenter() {
        return new ProfitPresenter(this);
    }

    @Override
    protected IPresenter getPresenter() {
        // A new ProfitPresenter is built on each call.
        return createPresenter();
    }


    @Override
    protected int getContentLayout() {

        return R.layout.activity_borrower_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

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
