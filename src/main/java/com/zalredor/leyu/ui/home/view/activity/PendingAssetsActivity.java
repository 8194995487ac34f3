/*
 * Shows a paged list of time-deposit borrower entries and opens a detail web page when one is
 * tapped. initData and onLoadMore both ask the presenter for page pageIndex + 1, and the presenter
 * answers through showTimeDeposit or dealFailure. pageIndex is the shared cursor. It advances only
 * after a non-empty page arrives, so a failed or empty load asks for the same page again.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.TimeDepositContract;
import com.zalredor.leyu.ui.home.presenter.TimeDepositPresenter;
import com.zalredor.leyu.ui.time.item.TimeDepositBorrowerItem;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import debug.log.Logger;

public class PendingAssetsActivity extends BaseListActivity implements TimeDepositContract.TimeDepositView {
    // -1 until the first page has been loaded
    private int pageIndex = -1;

    /**
     * Starts this screen from the given activity with an explicit intent, and logs the intent in
     * URI form before launching it.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PendingAssetsActivity.class);
        Logger.log(UrlRouter.toUriString(intent));
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TimeDepositPresenter) mPresenter).loadTimeDeposit(pageIndex + 1);
        setPageStatus(65283);
        setRefreshState(2);
    }

    @Override
    public void showTimeDeposit(TimeDepositBorrowerResp timeDepositResp) {
        finishRefreshing();
        if (timeDepositResp != null && timeDepositResp.data != null && timeDepositResp.data.size() != 0) {
            // The first non-empty page replaces the list and later pages are appended. For
            // example, starting from -1, page 0 arrives, setData runs and pageIndex becomes 0, so
            // the next load asks for page 1.
            if (pageIndex == -1) {
                setData(timeDepositResp.data);
            } else {
                addData(timeDepositResp.data);
            }
            pageIndex++;
        } else {
            // An empty or null response leaves pageIndex unchanged. It picks status 65282 when
            // nothing has loaded yet and 65283 otherwise.
            setPageStatus(pageIndex == -1 ? 65282 : 65283);
        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {
        ((TimeDepositPresenter) mPresenter).loadTimeDeposit(pageIndex + 1);
    }

    @Override
    public void dealFailure(int code, String msg) {
        finishRefreshing();
        // A failure before any data shows the full-page status 65284. Once items exist, the list
        // stays and only a short toast with the message appears.
        if (pageIndex == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_time_borrower;
    }

    @Override
    protected IPresenter getPresenter() {
        // This goes through createPresenter, which is protected, so a subclass can supply a different
        // presenter.
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.time_deposit_un_match_assets);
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
    protected ItemHolder createItemHolder() {
        return new TimeDepositBorrowerItem();
    }

    protected TimeDepositPresenter createPresenter() {
        return new TimeDepositPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes getItems() directly, so it must match the adapter's item order, and
        // each item must be a DataResp.
        TimeDepositBorrowerResp.DataResp item = (TimeDepositBorrowerResp.DataResp) getItems().get(position);
        // The detail address carries the current access token and the item's sn as query values,
        // filled in that order.
        CommonWebViewActivity.start(this, String.format("https://api.lender.example/weibopay/borrower/details?accessToken=%s&loanSn=%s", AccountManager.getAccessToken(), item.sn));
    }
}
