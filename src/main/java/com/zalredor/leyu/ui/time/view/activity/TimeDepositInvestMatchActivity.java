/*
 * Lists, page by page, the assets matched to one investment, identified by the id passed in the
 * intent. currentPage holds the last page loaded, starting at -1, and every request asks for
 * currentPage + 1. The initial load, refresh, load-more and reload all call the presenter, whose
 * answer arrives in showInvestMatch or dealFailure. Tapping a row opens a web page for that loan
 * in the common web view.
 */
package com.zalredor.leyu.ui.time.view.activity;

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
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestMatchContract;
import com.zalredor.leyu.ui.time.item.TimeDepositInvestMatchItem;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositInvestMatchPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;

public class TimeDepositInvestMatchActivity extends BaseListActivity
        implements TimeDepositInvestMatchContract.TimeDepositInvestMatchView {

    /**
     * -1 means no page has loaded yet. The value moves forward only when a non-empty page arrives,
     * so after an empty or failed page the next load-more asks for the same page again.
     */
    private int currentPage = -1;
    private String assetId;

    public static void start(Activity activity , String assetId)
    {
        Intent intent = new Intent();
        intent.setClass(activity , TimeDepositInvestMatchActivity.class);
        intent.putExtra("asset_id" , assetId );
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        assetId = getIntent().getStringExtra("asset_id" );
        ((TimeDepositInvestMatchPresenter) mPresenter).loadInvestMatch(currentPage + 1 , assetId);
        setRefreshState(3);
    }

    @Override
    public void showInvestMatch(TimeDepositInvestMatchResp resp) {

        finishRefreshing();
        if(resp == null || resp.data == null || resp.data.size() == 0)
        {
            // An empty first page and an empty later page set different page statuses.
            setPageStatus(currentPage == -1 ? 65282 : 65283);
        }else {

            // The first page replaces the list and later pages are appended; after pages 0 and 1,
            // currentPage is 1 and load-more asks for page 2.
            if(currentPage == -1)
            {
                setData(resp.data);
            }else{
                addData(resp.data);
            }

            currentPage++;
        }
    }

    @Override
    protected void onRefresh() {
        // Resetting before the request makes the reply take the replace branch in showInvestMatch.
        currentPage = -1;
        ((TimeDepositInvestMatchPresenter) mPresenter).loadInvestMatch(currentPage + 1  , assetId);
    }

    @Override
    protected void onLoadMore() {
        ((TimeDepositInvestMatchPresenter) mPresenter).loadInvestMatch(currentPage + 1  , assetId);
    }

    @Override
    public void dealFailure(int code, String msg) {
        finishRefreshing();
        // Only a failure while nothing is shown changes the page status; otherwise the loaded rows
        // stay and the message is shown as a toast.
        if(currentPage == -1 && getItems().isEmpty())
        {
            setPageStatus(65284);
        }else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The cast relies on setData and addData having been given
        // TimeDepositInvestMatchResp.DataResp lists.
        TimeDepositInvestMatchResp.DataResp item = (TimeDepositInvestMatchResp.DataResp) getItems().get(position);
        // The access token and the row's loan number are placed in the query string of the page to
        // open.
        String loadUrl = String.format("https://api.wallet.example/weibopay/borrower/details?accessToken=%s&loanSn=%s" ,
                AccountManager.getAccessToken() , item.loanSn);
        CommonWebViewActivity.start(TimeDepositInvestMatchActivity.this , loadUrl);
    }

    @Override
    protected int getTopLayoutId() {
        return R.layout.extra_time_match_asset_title;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_time_match_assets;
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new TimeDepositInvestMatchItem();
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected String getTitleText() {
        return "已匹配资产";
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

    protected TimeDepositInvestMatchPresenter createPresenter() {
        return new TimeDepositInvestMatchPresenter(this);
    }

    /**
     * Reload goes through onRefresh, so it restarts from the first page.
     */
    @Override
    protected void onReload() {
        super.onReload();
        onRefresh();
    }

}
