/*
 * Shows a paged list of fixed-term deposit records for one status, which is read from the
 * arguments in onCreate. Pages are requested through TimeDepositRecordPresenter and come back
 * through showRecords or dealFailure. pageIndex holds the last page loaded, and -1 means none. A
 * refresh resets it, and each load asks for the next page. Status 0 also gets a header that shows
 * the total principal and interest, and each status has its own empty text.
 */
package com.zalredor.leyu.ui.time.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListFragment;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositRecordContract;
import com.zalredor.leyu.ui.time.item.TimeDepositRecordInnerItem;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;
import com.zalredor.leyu.ui.time.presenter.TimeDepositRecordPresenter;
import com.zalredor.leyu.util.ToastUtils;

/**
 * 定期投资记录界面
 */
public class TimeDepositRecordFragment extends BaseListFragment implements
        TimeDepositRecordContract.TimeDepositRecordView {

    /**
     * Found only in initHeader for status 0 and left null for other statuses.
     */
    TextView principalView;

    TextView interestView;

    private Activity activity;

    private int status;

    /**
     * Every request asks for pageIndex + 1, so the first page asked for is 0. After two successful
     * pages the value is 1, and load more then asks for page 2.
     */
    private int pageIndex = -1;

    public static TimeDepositRecordFragment newInstance(int status) {
        TimeDepositRecordFragment fragment = new TimeDepositRecordFragment();
        Bundle args = new Bundle();
        args.putInt("time_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRecords() {
        ((TimeDepositRecordPresenter) mPresenter).loadRecords(pageIndex + 1, status);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadRecords();
        setRefreshState(3);
    }

    @Override
    public void showRecords(TimeDepositRecordResp response) {
        finishRefreshing();
        // A response counts only if every level down to the list is non-null and the list has at
        // least one entry, so an empty list is handled like no data.
        boolean isValid = response != null
                && response.data != null
                && response.data.list != null
                && response.data.list.size() != 0;
        if (isValid) {
            // The totals are set only from the first page of status 0, because the header views
            // exist only for that status.
            if (pageIndex == -1 && status == 0) {
                principalView.setText(response.data.totalPrinciple);
                interestView.setText(response.data.totalInterest);
            }
            // The first page replaces the list and later pages are appended.
            if (pageIndex == -1) {
                setData(response.data.list);
            } else {
                addData(response.data.list);
            }
            // pageIndex advances only after data arrives, so a later empty or failed load leaves
            // it unchanged and the next load more asks for the same page again.
            pageIndex++;
        } else {
            // An empty first page and an empty later page set different page statuses.
            setPageStatus(pageIndex == -1 ? 65282 : 65283);
        }
    }

    @Override
    protected void initHeader(View container) {
        // These lookups match getHeaderLayoutId, which gives a header layout only for status 0.
        if (status == 0) {
            principalView = container.findViewById(R.id.tv_receive_principal);
            interestView = container.findViewById(R.id.tv_receive_interest);
        }
    }

    @Override
    protected void onRefresh() {
        pageIndex = -1;
        loadRecords();
    }

    @Override
    protected void onLoadMore() {
        loadRecords();
    }

    @Override
    public void dealFailure(int code, String msg) {
        finishRefreshing();
        // A full page status is shown only when nothing has loaded and the list is empty.
        // Otherwise the current items stay on screen and the message is shown as a toast.
        if (pageIndex == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void initEmpty(View emptyView) {
        TextView textView = emptyView.findViewById(R.id.tv_empty_desc);
        if (status == 0) {
            textView.setText("暂无收益中的定期产品");
        } else {
            textView.setText("暂无已完成的定期产品");
        }
    }

    @Override
    protected int getHeaderLayoutId() {
        if (status == 0) {
            return R.layout.header_time_deposit_record;
        } else {
            // Other statuses get 0 instead of a header layout.
            return 0;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected ItemHolder createItemHolder() {
        // Uses the activity cached in onAttach and the status, so each row is built for the
        // current status.
        return new TimeDepositRecordInnerItem(activity, status);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_time_invest_record;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the status stays 0 and behaves like the status with the header.
            status = getArguments().getInt("time_status");
        }
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // The first load goes through onRefresh, so pageIndex is set to -1 before page 0 is
        // requested.
        onRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    protected TimeDepositRecordPresenter newPresenter() {
        return new TimeDepositRecordPresenter(this);
    }
}
