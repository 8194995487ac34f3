/*
 * Shows a paged list of borrower records. Each load asks the presenter for page pageIndex + 1.
 * showBorrower either replaces the list (on the first page) or appends to it, and only then
 * advances pageIndex. Empty replies and failures choose a page status or a toast, depending on
 * whether any page has arrived. Tapping a row opens a web view for that row's record.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.list.BaseListFragment;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositBorrowerContract;
import com.zalredor.leyu.ui.time.item.TimeDepositBorrowerItem;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositBorrowerPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;

public class TimeDepositBorrowerFragment extends BaseListFragment implements TimeDepositBorrowerContract.TimeDepositBorrowerView {
    /**
     * Index of the last page shown. The value -1 means nothing has loaded yet, so the first
     * request asks for page 0.
     */
    private int pageIndex = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TimeDepositBorrowerPresenter) mPresenter).loadBorrower(pageIndex + 1);
        setRefreshState(2);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        ((TimeDepositBorrowerPresenter) mPresenter).loadBorrower(pageIndex + 1);
    }

    @Override
    public void showBorrower(TimeDepositBorrowerResp timeDepositBorrowerResp) {
        finishRefreshing();
        // An empty or null reply sets status 65282 when nothing was ever loaded and 65283 after
        // earlier pages. pageIndex does not change here, so the next load-more asks for the same
        // page again.
        if (timeDepositBorrowerResp == null || timeDepositBorrowerResp.data == null || timeDepositBorrowerResp.data.size() == 0)
            setPageStatus(pageIndex == -1 ? 65282 : 65283);
        else {
            if (pageIndex == -1) setData(timeDepositBorrowerResp.data);
            else addData(timeDepositBorrowerResp.data);
            // Advances only after data arrives. For example, after the first page pageIndex
            // becomes 0, so onLoadMore requests page 1.
            pageIndex++;
        }
    }

    @Override
    public void dealFailure(int code, String msg) {
        finishRefreshing();
        // A failure before any page and with no rows sets status 65284. Otherwise the existing
        // rows stay and only the message is toasted.
        if (pageIndex == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else ToastUtils.showShortToast(msg);
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new TimeDepositBorrowerItem();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_time_borrower;
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    protected TimeDepositBorrowerPresenter newPresenter() {
        return new TimeDepositBorrowerPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {

        // Rows are the DataResp entries handed to setData and addData, so position maps to one
        // record. That record's sn and the current access token are put into the detail address.
        TimeDepositBorrowerResp.DataResp dataResp = (TimeDepositBorrowerResp.DataResp) getItems().get(position);
        CommonWebViewActivity.start(getActivity(), String.format("https://api.wallet.example/weibopay/borrower/details?accessToken=%s&loanSn=%s", AccountManager.getAccessToken(), dataResp.sn));
    }
}
