/*
 * Lists the user's bid records page by page, under a header showing the bid principal that launch
 * passed in. pageIndex holds the last page loaded, or -1 before any, and initData, refresh and
 * load-more each request pageIndex + 1. showMemberCurrentData replaces the list for the first page
 * or appends later pages, and advances the counter only when the page had rows. A failure with
 * nothing loaded switches the page status, a later one shows a toast, and tapping a row opens its
 * loan details in a web view.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.MemberCurrentDataContract;
import com.zalredor.leyu.ui.home.item.CurrentDepositItem;
import com.zalredor.leyu.ui.home.presenter.MemberCurrentDataPresenter;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;

import debug.log.Logger;

/**
 * 竞标详情
 */
public class HaveBidActivity extends BaseListActivity implements MemberCurrentDataContract.MemberCurrentDataView {

    /**
     * -1 means no page is loaded yet, so the next request is page 0; refresh resets it to this
     * value.
     */
    private int pageIndex = -1;
    /**
     * 启动本界面，并输出其路由地址
     */
    public static void launch(Activity context, String bidPrincipal) {
        Intent intent = new Intent();
        intent.setClass(context, HaveBidActivity.class);
        // The bid principal travels under the key "balance", which initData reads back.
        intent.putExtra("balance", bidPrincipal);
        Logger.debug(UrlRouter.toUriString(intent));
        context.startActivity(intent);
    }

    @Override
    protected int getItemTypeCount() {
        // Two row types; createHolder builds a CurrentDepositItem for whichever type the list asks
        // for.
        return 2;
    }

    @Override
    protected int getTopLayoutId() {
        return R.layout.activity_have_bid;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.activity_have_no_bid;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new CurrentDepositItem(type);
    }

    @Override
    protected ItemHolder createItemHolder() {
        // Rows are built by createHolder(type), not here.
        return null;
    }

    @Override
    protected void onRefresh() {
        // Resetting first makes the request ask for page 0 and makes showMemberCurrentData replace
        // the rows rather than append them.
        pageIndex = -1;
        ((MemberCurrentDataPresenter) mPresenter).loadMemberCurrentData(pageIndex + 1);
    }

    @Override
    protected void onLoadMore() {
        ((MemberCurrentDataPresenter) mPresenter).loadMemberCurrentData(pageIndex + 1);
    }

    @Override
    public void dealFailure(int errorCode, String errorMsg) {
        finishRefreshing();
        // Only a failure with no page loaded and an empty list changes the page status. Otherwise
        // the loaded rows stay and the message is toasted.
        if (pageIndex == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    protected String getTitleText() {
        return "已竞购";
    }

    @Override
    public void showMemberCurrentData(CurrentDataResp resp) {
        finishRefreshing();
        // An empty page sets one status when it was the first page and another when earlier pages
        // exist. pageIndex does not advance, so the next load-more asks for the same page again.
        if (resp.data.list.size() == 0) {
            setPageStatus(pageIndex == -1 ? 65282 : 65283);
        } else {
            if (pageIndex == -1) {
                this.setData(resp.data.list);
            } else {
                this.addData(resp.data.list);
            }
            // For example, after the first page pageIndex is 0, so the next load-more requests
            // page 1.
            pageIndex++;
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // This is the principal from launch, and it may be null when CurrentDepositsActivity had
        // no response yet.
        String bidPrincipal = getIntent().getStringExtra("balance");
        ((MemberCurrentDataPresenter) mPresenter).loadMemberCurrentData(pageIndex + 1);
        setRefreshState(3);
        TextView textView = findViewById(R.id.tv_bid_for_details);
        //竞标本金
        textView.setText(bidPrincipal);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload from the error state behaves like a pull-to-refresh and starts again at page 0.
        onRefresh();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {

    }

    protected MemberCurrentDataPresenter createPresenter() {
        return new MemberCurrentDataPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // The list has no header rows, so a position is the item's index.
            if (getItems() != null) {
                CurrentDataResp.DataResp.ListResp listResp = (CurrentDataResp.DataResp.ListResp) getItems().get(position);
                // The details page address carries the current access token and the row's loanSn
                // as query values.
                CommonWebViewActivity.start(HaveBidActivity.this, String.format("https://api.wallet.example/weibopay/borrower/details?accessToken=%s&loanSn=%s", AccountManager.getAccessToken(), listResp.loanSn));
            }
        } catch (Exception e) {
            // Any exception here, such as a missing row or a failed cast, is only logged, so the
            // tap does nothing.
            Logger.debug(e.getMessage());
        }
    }
}
