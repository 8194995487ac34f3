/*
 * Fragment counterpart of the MVP page base. The presenter lives as long as the fragment, while
 * the title, content, empty and error views are rebuilt on each onCreateView. The page status is
 * kept in a field, so setPageStatus may be called before a view exists and is reapplied when one
 * is made. onVisibleLazy runs once, at the first moment the view exists and the fragment is
 * visible.
 */
package com.zalredor.leyu.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.dialog.LoadingDialog;

/**
 * 功能：MVP Fragment基类，页面状态（65282 空页面，65283 内容，65284 错误可重新加载），可见时首次加载数据
 */
public abstract class BaseFragment<P extends IPresenter> extends com.zalredor.leyu.base.BaseFragment {
    protected P mPresenter;

    private View contentView;
    private View emptyView;
    private View errorView;
    private FrameLayout pageContainer;
    private int pageStatus = 65283;
    private boolean viewCreated;
    private boolean initialLoaded;
    private LoadingDialog loadingDialog;

    //内容布局
    protected abstract int getContentLayout();

    //创建Presenter
    protected abstract IPresenter getPresenter();

    //初始化页面
    protected abstract void init(Bundle savedInstanceState, View rootView);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than onCreateView, so it survives view recreation and is
        // destroyed only in onDestroy.
        mPresenter = (P) getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        if (getTitleLayout() != 0) {
            // There is no onTitleLayoutInit here; the subclass finds title views itself through
            // the root passed to init.
            root.addView(inflater.inflate(getTitleLayout(), root, false));
        }
        pageContainer = new FrameLayout(getActivity());
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentView = inflater.inflate(getContentLayout(), pageContainer, false);
        pageContainer.addView(contentView);
        // Layers from an earlier view hierarchy belong to old containers, so they are dropped here
        // and re-inflated on demand.
        emptyView = null;
        errorView = null;
        init(savedInstanceState, root);
        // Reapplies a status set before or during init to the fresh views.
        setPageStatus(pageStatus);
        viewCreated = true;
        loadIfFirstShown();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before the view exists; viewCreated then defers the load to
        // onCreateView.
        loadIfFirstShown();
    }

    private void loadIfFirstShown() {
        // getUserVisibleHint defaults to true outside a ViewPager, so such fragments load straight
        // from onCreateView. initialLoaded is never reset, so a recreated view does not load
        // again.
        if (viewCreated && getUserVisibleHint() && !initialLoaded) {
            initialLoaded = true;
            onVisibleLazy();
        }
    }

    //第一次对用户可见时调用
    protected void onVisibleLazy() {

    }

    //错误页面点击重新加载时调用
    protected void loadInitialData() {

    }

    //标题栏布局，0 表示没有标题栏
    protected int getTitleLayout() {
        return 0;
    }

    //空页面布局，0 表示没有空页面
    protected int getEmptyLayout() {
        return 0;
    }

    //空页面初始化
    protected void initEmpty(View emptyView) {

    }

    protected int getPageStatus() {
        return pageStatus;
    }

    protected void setPageStatus(int status) {
        pageStatus = status;
        // With no view yet, only the field is stored.
        if (pageContainer == null) {
            return;
        }
        if (status == 65282 && emptyView == null && getEmptyLayout() != 0) {
            emptyView = LayoutInflater.from(getActivity()).inflate(getEmptyLayout(), pageContainer, false);
            pageContainer.addView(emptyView);
            initEmpty(emptyView);
        }
        if (status == 65284 && errorView == null) {
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_error, pageContainer, false);
            // A tap on the error layer calls loadInitialData, not onVisibleLazy.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadInitialData();
                }
            });
            pageContainer.addView(errorView);
        }
        boolean showEmpty = status == 65282 && emptyView != null;
        boolean showError = status == 65284;
        if (emptyView != null) {
            emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
        contentView.setVisibility(showEmpty || showError ? View.GONE : View.VISIBLE);
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // getActivity() must be non-null here, so call this only while the fragment is
            // attached.
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Keeps a visibility change between losing the view and recreating it from triggering the
        // lazy load.
        viewCreated = false;
        hideLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
