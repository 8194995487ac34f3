/*
 * Shows the user's withdrawal records as a paged list on top of BaseListActivity, with rows built
 * by WithdrawRecordItem and a tap opening WithdrawDetailActivity for that record's id. The page
 * counter drives all loading: initData, pull-to-refresh, load-more and reload each end in
 * queryWithdrawRecord(page + 1), and the presenter answers through showWithdrawRecords or
 * dealFailure. A non-empty answer replaces the list when it is the first page and appends to it
 * otherwise, then advances the counter.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.WithdrawRecordContract;
import com.zalredor.leyu.ui.member.item.WithdrawRecordItem;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;
import com.zalredor.leyu.ui.member.presenter.WithdrawRecordPresenter;
import com.zalredor.leyu.util.ToastUtils;

public class WithdrawRecordActivity extends BaseListActivity implements WithdrawRecordContract.WithdrawRecordView{

    // index of the last loaded page, -1 before the first page
    private int page = -1;

    /**
     * Launches this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, WithdrawRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new WithdrawRecordItem();
    }

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    /**
     * Asks for the page after the last loaded one: with page at -1 this requests page 0, and after
     * one successful page it requests page 1.
     */
    private void loadNextPage(){
        ((WithdrawRecordPresenter) mPresenter).queryWithdrawRecord(page + 1);
    }

    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // page is still -1 here, so this requests page 0.
        loadNextPage();
        setRefreshState(3);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_withdraw_records;
    }

    @Override
    public void showWithdrawRecords(WithdrawRecordResp data) {
        // The refresh indicator is stopped for every reply, so an empty answer does not leave it
        // spinning.
        finishRefreshing();
        if(data == null || data.data == null || data.data.size() == 0){
            // On an empty or null answer page is not advanced, so the next load-more asks for the
            // same page again; the status differs between nothing loaded yet (page -1) and earlier
            // pages already shown.
            setPageStatus(page == -1 ? 65282 : 65283);
        }else {
            if(page == -1){
                setData(data.data);
            }else {
                addData(data.data);
            }
            // Advanced only after data arrives: page 0 arrives while page is -1, so page becomes
            // 0.
            page++;
        }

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
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onRefresh() {
        // Reset before the request so that its reply counts as a first page and replaces the list
        // through setData instead of being appended.
        page = -1;
        loadNextPage();
    }

    @Override
    protected void onLoadMore() {
        loadNextPage();
    }

    /**
     * page is left unchanged on failure, so retrying load-more requests the same page.
     */
    @Override
    public void dealFailure(int code, String msg) {
        finishRefreshing();
        // The full-page status is used only before the first page and with the list empty;
        // otherwise the message is toasted and loaded items stay visible.
        if(page == -1 && getItems().isEmpty()){
            setPageStatus(65284);
        }else {
            ToastUtils.showShortToast(msg);
        }

    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload restarts from page 0 through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Casts the tapped item to WithdrawRecordResp.DataResp and passes its id to the detail
        // screen under the "withdraw_id" extra.
        startActivity(new Intent(this, WithdrawDetailActivity.class).putExtra("withdraw_id", ((WithdrawRecordResp.DataResp) getItems().get(position)).id));
    }
}
