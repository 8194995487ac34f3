/*
 * Shows an earnings type's total and its record list, fetched through EarnDetailPresenter, which
 * answers with showEarnDetail or dealFailure. Loads start lazily once initData has run and the
 * fragment is visible, and again on initial load, refresh and load-more. Every path that requests
 * data first sets page to -1, so each non-empty reply replaces the list rather than appending to
 * it. When the first reply has no rows, the empty view's button is labelled and wired for the
 * type: it opens the time deposit screen for types TypeChecks.isFishTreasureType accepts, and the
 * recharge screen for any other type.
 */
package com.zalredor.leyu.ui.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.list.BaseListFragment;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.EarnDetailContract;
import com.zalredor.leyu.ui.home.item.EarningsInnerItem;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;
import com.zalredor.leyu.ui.home.presenter.EarnDetailPresenter;
import com.zalredor.leyu.ui.home.util.TypeChecks;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;
import com.zalredor.leyu.util.ToastUtils;

public class EarnDetailFragment extends BaseListFragment implements EarnDetailContract.EarnDetailView {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String EARN_TYPE = "earn_type";

    private String earnType;
    private TextView moneyView;
    private Button actionButton; // 充值、理财按钮

    private Activity activity;

    /**
     * Always -1 when a request is sent, because every caller of loadPage resets it first.
     * showEarnDetail moves it to 0 after applying rows.
     */
    private int page = -1;
    protected boolean prepared = false;
    /**
     * loaded turns true after the first non-empty reply and stops lazyLoad from requesting again.
     */
    protected boolean loaded = false;

    public static EarnDetailFragment newInstance(String earnType) {
        EarnDetailFragment fragment = new EarnDetailFragment();
        Bundle args = new Bundle();
        args.putString(EARN_TYPE, earnType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        prepared = true;
        lazyLoad();
        setRefreshState(1);
    }

    private void lazyLoad() {
        // Needs initData to have run, the fragment to be visible and no rows loaded yet.
        // Visibility can be reported before initData.
        if (prepared && getUserVisibleHint() && !loaded) {
            page = -1;
            loadPage();
        }
    }

    /**
     * The request carries only the access token and earnType, with no page number, so a reset and
     * a load-more send the same request and its reply replaces the list.
     */
    private void loadPage() {
        ((EarnDetailPresenter) mPresenter).loadEarnDetail(AccountManager.getAccessToken(), earnType);
    }

    @Override
    protected void initTop(View view) {
        moneyView = view.findViewById(R.id.tv_earn_money);
    }

    @Override
    protected void initEmpty(View emptyView) {
        actionButton = emptyView.findViewById(R.id.btn_empty_option);
        // The destination uses the same type test as the label in updateEmptyAction, so the text
        // and the target screen agree.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TypeChecks.isFishTreasureType(earnType)) {
                    TimeDepositActivity.start(getActivity());
                } else {
                    RechargeActivity.start(getActivity());
                }
            }
        });
    }

    @Override
    public void showEarnDetail(EarnDetailResp resp) {
        finishRefreshing();
        if (resp != null && resp.data != null) {
            // An empty total ignores the reply, leaving status, list and page as they were.
            if (!TextUtils.isEmpty(resp.data.total)) {
                moneyView.setText(String.format("¥%s", resp.data.total));
                if (resp.data.list == null || resp.data.list.size() == 0) {
                    // page is -1 when the request goes out, so an empty list normally gives 65282,
                    // which lets updateEmptyAction relabel the button.
                    setPageStatus(page != -1 ? 65283 : 65282);
                    updateEmptyAction();
                    return;
                }
                // page is -1 on each fresh request, so setData replaces the list. addData runs
                // only if an earlier reply has already advanced page.
                if (page == -1) {
                    setData(resp.data.list);
                } else {
                    addData(resp.data.list);
                }
                page++;
                loaded = true;
            }
        } else {
            setPageStatus(page != -1 ? 65283 : 65282);
            updateEmptyAction();
        }
    }

    private void updateEmptyAction() {
        if (getPageStatus() == 65282) {
            // The label is set only for status 65282: "去投资" for the TypeChecks type and "去充值"
            // otherwise, matching the click target chosen in initEmpty.
            actionButton.setText(TypeChecks.isFishTreasureType(earnType) ? "去投资" : "去充值");
        }
    }

    @Override
    protected void onRefresh() {
        page = -1;
        loadPage();
    }

    @Override
    protected void onLoadMore() {
        // Resets page like onRefresh does. The request has no page number, so a load-more
        // refetches and replaces the whole list.
        page = -1;
        loadPage();
    }

    @Override
    public void dealFailure(int errCode, String msg) {
        finishRefreshing();
        // A failure before any rows are shown sets 65284. With rows on screen the rows stay and
        // the message is toasted.
        if (page == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected int getTopLayoutId() {
        return R.layout.earn_detail_extar_info;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_earn_details;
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
            earnType = getArguments().getString(EARN_TYPE);
        }
    }

    protected EarnDetailPresenter newPresenter() {
        return new EarnDetailPresenter(this);
    }

    @Override
    protected ItemHolder createItemHolder() {
        // Each item holder receives the earnings type and this fragment.
        return new EarningsInnerItem(earnType, this);
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Starts a reset load whatever the lazy-load flags are.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showMessage(String message) {}
}
