/*
 * Lists the user's recharge records page by page and opens RechargeDetailActivity when a row is
 * tapped. pageIndex holds the last page loaded, with -1 meaning none, and each request asks for
 * pageIndex + 1. Refresh and reload reset it to -1, so the next result replaces the list instead
 * of being appended to it. Empty and failed results become a page status or a toast, depending on
 * whether anything has been loaded yet.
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
import com.zalredor.leyu.ui.member.contract.RechargeRecordContract;
import com.zalredor.leyu.ui.member.item.RechargeRecordItem;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;
import com.zalredor.leyu.ui.member.presenter.RechargeRecordPresenter;
import com.zalredor.leyu.util.ToastUtils;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseListActivity implements RechargeRecordContract.RechargeRecordView {
    /**
     * Incremented only after a non-empty page, so after an empty or failed page the same page
     * number is requested again.
     */
    private int pageIndex = -1;

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, RechargeRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_recharge_records;
    }

    @Override
    protected String getTitleText() {
        return "充值记录";
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new RechargeRecordItem();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadNextPage();
        setRefreshState(3);
    }

    // requests the page after the last loaded one
    private void loadNextPage(){
        ((RechargeRecordPresenter) mPresenter).queryRechargeRecord(pageIndex + 1);
    }

    @Override
    public void showRechargeRecords(RechargeRecordResp recordResp) {
        finishRefreshing();
        // An empty first page shows status 65282, while an empty later page shows 65283 and keeps
        // the list and pageIndex; for example, after pages 0 and 1 (pageIndex 1), an empty page 2
        // leaves pageIndex at 1.
        if (recordResp == null || recordResp.data == null || recordResp.data.size() == 0){
            setPageStatus(pageIndex == -1 ?
                    65282 : 65283);
        } else {
            if (pageIndex == -1) {
                setData(recordResp.data);
            } else {
                addData(recordResp.data);
            }
            pageIndex++;
        }
    }

    @Override
    protected void onRefresh() {
        pageIndex = -1;
        loadNextPage();
    }

    @Override
    protected void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void dealFailure(int code, String info) {
        finishRefreshing();
        // The page status changes only when the first load fails with no items showing; otherwise
        // the items stay and the message is toasted.
        if (pageIndex == -1 && getItems().isEmpty()){
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(info);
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

    // creates the presenter for this page
    protected RechargeRecordPresenter createPresenter() {
        return new RechargeRecordPresenter(this);
    }

    @Override
    protected void onReload() {
        super.onReload();
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes getItems(), whose entries are cast to RechargeRecordResp.DataResp; the
        // id goes into the "recharge_id" extra that RechargeDetailActivity reads.
        startActivity(new Intent(this, RechargeDetailActivity.class).putExtra("recharge_id", ((RechargeRecordResp.DataResp) getItems().get(position)).id));
    }
}
