/*
 * Shows an asset type's total and its paged record list, loading only once the fragment is both
 * set up and visible to the user. The type comes from the arguments built by newInstance and read
 * in onCreate. Each request goes through AssetsDetailPresenter, which answers with
 * showAssetsDetail or dealFailure. All of these share the page field: -1 means nothing is shown
 * yet, so a reply then replaces the list, while later replies append rows and advance the field.
 */
package com.zalredor.leyu.ui.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.BaseListFragment;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.home.contract.AssetsDetailContract;
import com.zalredor.leyu.ui.home.item.AssetsDetailInnerItem;
import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;
import com.zalredor.leyu.ui.home.presenter.AssetsDetailPresenter;
import com.zalredor.leyu.ui.home.util.RecordEmptyText;
import com.zalredor.leyu.util.ToastUtils;

public class AssetsDetailFragment extends BaseListFragment implements AssetsDetailContract.AssetsDetailView {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ASSETS_TYPE = "assets_type";

    private String assetsType;
    private TextView moneyView; // 总资产
    private TextView emptyDescView;

    private Activity activity;

    /**
     * Index of the last page shown, -1 before any. loadPage asks for page + 1, so a reset requests
     * page 0, and after that page lands a load-more requests page 1.
     */
    private int page = -1;
    /**
     * prepared turns true in initData, and loaded turns true after the first non-empty reply.
     * Together they let lazyLoad request only until a page has arrived.
     */
    protected boolean prepared = false;
    protected boolean loaded = false;

    public static AssetsDetailFragment newInstance(String assetsType) {
        AssetsDetailFragment fragment = new AssetsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ASSETS_TYPE, assetsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        prepared = true;
        lazyLoad();
        setRefreshState(3);
    }

    private void lazyLoad() {
        // All three must hold: views ready, fragment visible and no rows loaded yet. Visibility
        // can be reported before initData runs, which is why prepared is checked.
        if (prepared && getUserVisibleHint() && !loaded) {
            page = -1;
            loadPage();
        }
    }

    private void loadPage() {
        ((AssetsDetailPresenter) mPresenter).loadAssetsDetail(page + 1, assetsType);
    }

    @Override
    protected void initTop(View view) {
        moneyView = view.findViewById(R.id.tv_assets_money);
    }

    @Override
    protected void initEmpty(View emptyView) {
        emptyDescView = emptyView.findViewById(R.id.tv_empty_desc);
    }

    @Override
    public void showAssetsDetail(AssetsDetailResp resp) {
        finishRefreshing();
        if (resp != null && resp.data != null) {
            // An empty total drops the reply after finishing the refresh: no status change, no
            // list update, and page stays as it was.
            if (!TextUtils.isEmpty(resp.data.total)) {
                moneyView.setText(String.format("¥%s", resp.data.total));
                if (resp.data.list == null || resp.data.list.size() == 0) {
                    // An empty list on the first page sets 65282, which updateEmptyDesc then fills
                    // with text. On a later page it sets 65283 and keeps the rows already shown.
                    setPageStatus(page != -1 ? 65283 : 65282);
                    updateEmptyDesc();
                    return;
                }
                if (page == -1) {
                    setData(resp.data.list);
                } else {
                    addData(resp.data.list);
                }
                // Advance only after rows were applied; the first page moves it from -1 to 0.
                page++;
                loaded = true;
            }
        } else {
            setPageStatus(page != -1 ? 65283 : 65282);
            updateEmptyDesc();
        }
    }

    private void updateEmptyDesc() {
        // Only status 65282, an empty first page, gets the type-specific text from
        // RecordEmptyText.
        if (getPageStatus() == 65282) {
            emptyDescView.setText(RecordEmptyText.getEmptyText(assetsType));
        }
    }

    @Override
    protected void onRefresh() {
        // Reset so the reply replaces the list instead of appending to it.
        page = -1;
        loadPage();
    }

    @Override
    protected void onLoadMore() {
        loadPage();
    }

    @Override
    public void dealFailure(int errCode, String msg) {
        finishRefreshing();
        // A failure with nothing on screen sets 65284. Otherwise the rows stay and only a toast
        // shows the message.
        if (page == -1 && getItems().isEmpty()) {
            setPageStatus(65284);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected int getTopLayoutId() {
        return R.layout.assets_detail_extar_info;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.empty_assets_details;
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
            assetsType = getArguments().getString(ASSETS_TYPE);
        }

    }

    protected AssetsDetailPresenter newPresenter() {
        return new AssetsDetailPresenter(this);
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new AssetsDetailInnerItem();
    }

    @Override
    protected IPresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Starts a reset load on its own, apart from any load lazyLoad starts.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change retries the lazy load until a non-empty page has arrived.
        lazyLoad();
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showMessage(String message) {}
}
