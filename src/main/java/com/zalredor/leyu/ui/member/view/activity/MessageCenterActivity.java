/*
 * Pages through messages from MessageCenterPresenter into BaseListActivity, with pageIndex holding
 * the last page loaded and -1 meaning none yet. The first load, refresh and load-more all request
 * page pageIndex + 1. showMessages replaces the list for the first page, appends later pages, and
 * only then advances pageIndex. Failures show a full-page status when nothing is loaded yet and a
 * toast otherwise.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListActivity;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.member.contract.MessageCenterContract;
import com.zalredor.leyu.ui.member.item.MessageCenterItem;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;
import com.zalredor.leyu.ui.member.presenter.MessageCenterPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;

/**
 * 功能： 消息中心
 */

public class MessageCenterActivity extends BaseListActivity implements MessageCenterContract
    .MessageCenterView {
  /**
   * Starts at -1, so the first request asks for page 0.
   */
  private int pageIndex = -1;

  @Override
  protected int getEmptyLayout() {
    return R.layout.empty_message_center;
  }

  @Override
  protected IPresenter getPresenter() {
    return createPresenter();
  }

  @Override
  protected ItemHolder createItemHolder() {
    return new MessageCenterItem();
  }

  /**
   * A protected factory that getPresenter returns, so a subclass can supply its own presenter.
   */
  protected MessageCenterPresenter createPresenter() {
    return new MessageCenterPresenter(this);
  }

  @Override
  protected String getTitleText() {
    return "消息通知";
  }

  @Override
  protected void onReload() {
    super.onReload();
    onRefresh();
  }

  @Override
  protected void initData(Bundle extras) {
    ((MessageCenterPresenter) mPresenter).loadMessages(pageIndex + 1);
    setRefreshState(3);
  }

  @Override
  public void showMessages(MessageCenterResp resp) {
    finishRefreshing();

    // On an empty result, status is 65282 if this was the first page and 65283 otherwise;
    // pageIndex is not advanced, so the next load-more asks for the same page again.
    if (resp == null || resp.data == null || resp.data.size() == 0) {
      int status = pageIndex == -1 ? 65282 : 65283;
      setPageStatus(status);
    } else {
      if (pageIndex == -1) {
        setData(resp.data);
      } else {
        addData(resp.data);
      }
      // Example: after the first page arrives, pageIndex goes from -1 to 0, so the next load-more
      // requests page 1.
      pageIndex++;
    }
  }

  @Override
  protected void onRefresh() {
    // Reset so the next response counts as the first page and replaces the list instead of
    // appending to it.
    pageIndex = -1;
    ((MessageCenterPresenter) mPresenter).loadMessages(pageIndex + 1);
  }

  @Override
  protected void onLoadMore() {
    ((MessageCenterPresenter) mPresenter).loadMessages(pageIndex + 1);
  }

  @Override
  public void showMessage(String message) {
  }

  @Override
  public void dealFailure(int code, String msg) {
    finishRefreshing();
    // The error status appears only when no page has loaded and the list is empty; otherwise the
    // items already shown stay and msg is shown as a toast.
    if (pageIndex == -1 && getItems().isEmpty()) {
      setPageStatus(65284);
    } else {
      ToastUtils.showShortToast(msg);
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Items come from resp.data, so each one is cast back to DataResp; items with an empty
    // detailPageUrl ignore the tap.
    MessageCenterResp.DataResp resp = (MessageCenterResp.DataResp) getItems().get(position);
    if (!TextUtils.isEmpty(resp.detailPageUrl)) {
      CommonWebViewActivity.start(this, resp.detailPageUrl);
    }
  }
}
