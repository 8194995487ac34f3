/*
 * Builds every MVP page as a vertical layout: an optional title bar on top, then a frame that
 * stacks the content layout with lazily made empty and error layers. onCreate fixes the order
 * subclasses rely on: views are inflated, ButterKnife is bound, the presenter is created, then
 * init runs. setPageStatus then decides which layer is visible, and onDestroy tears down the
 * loading dialog and the presenter.
 */
package com.zalredor.leyu.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.dialog.LoadingDialog;

/**
 * 功能：MVP页面基类，标题栏 + 内容布局，页面状态（65282 空页面，65283 内容，65284 错误可重新加载）
 */
public abstract class BaseActivity<P extends IPresenter> extends com.zalredor.leyu.base.BaseActivity {
    protected P mPresenter;
    protected ImageView mLeftIcon;
    protected TextView mTvRightText;
    protected ImageView mIvRightIcon;
    protected View mPartLine;

    private View contentView;
    private View emptyView;
    private View errorView;
    private FrameLayout pageContainer;
    /**
     * Starts at 65283, which setPageStatus treats like any value other than 65282 or 65284: the
     * content is visible.
     */
    private int pageStatus = 65283;
    private LoadingDialog loadingDialog;

    //内容布局
    protected abstract int getContentLayout();

    //创建Presenter
    protected abstract IPresenter getPresenter();

    //初始化页面
    protected abstract void init(Bundle savedInstanceState, View contentView);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Subclasses return 0 from getTitleLayout to skip the bar; the title fields then stay
        // null.
        if (getTitleLayout() != 0) {
            View titleLayout = getLayoutInflater().inflate(getTitleLayout(), root, false);
            root.addView(titleLayout);
            onTitleLayoutInit(titleLayout);
        }
        pageContainer = new FrameLayout(this);
        // Height 0 with weight 1 makes the frame fill whatever space the title bar leaves.
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentView = getLayoutInflater().inflate(getContentLayout(), pageContainer, false);
        pageContainer.addView(contentView);
        setContentView(root);
        setStatusBar();
        // Only contentView is bound, so bound fields must point into the content layout, not into
        // the title or empty layout.
        ButterKnife.bind(this, contentView);
        // Created after binding and before init, so init may already use both the bound views and
        // mPresenter.
        mPresenter = (P) getPresenter();
        if (getEmptyLayout() != 0) {
            // 空页面随页面一起初始化，子类在显示数据前就会用到它的控件
            emptyView = getLayoutInflater().inflate(getEmptyLayout(), pageContainer, false);
            emptyView.setVisibility(View.GONE);
            pageContainer.addView(emptyView);
            initEmpty(emptyView);
        }
        init(savedInstanceState, contentView);
    }

    //标题栏布局，0 表示没有标题栏
    protected int getTitleLayout() {
        return R.layout.layout_common_title;
    }

    protected String getTitleText() {
        return null;
    }

    protected void onTitleLayoutInit(View titleLayout) {
        mLeftIcon = titleLayout.findViewById(R.id.iv_left_icon);
        mTvRightText = titleLayout.findViewById(R.id.tv_right_text);
        mIvRightIcon = titleLayout.findViewById(R.id.iv_right_icon);
        mPartLine = titleLayout.findViewById(R.id.view_title_divide);
        String title = getTitleText();
        if (title != null) {
            ((TextView) titleLayout.findViewById(R.id.tv_title)).setText(title);
        }
        // The title layout must contain iv_left_icon; if that view is missing, this line throws.
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    //状态栏设置
    protected void setStatusBar() {

    }

    protected void goBack() {
        finish();
    }

    /**
     * Needs the title bar, because the right-side views are assigned only in onTitleLayoutInit.
     * Text and icon exclude each other, so showing one hides the other.
     */
    protected void setRightText(CharSequence text, final View.OnClickListener listener) {
        mIvRightIcon.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText(text);
        mTvRightText.setOnClickListener(listener);
    }

    protected void setRightImage(int resId, final View.OnClickListener listener) {
        mTvRightText.setVisibility(View.GONE);
        mIvRightIcon.setVisibility(View.VISIBLE);
        mIvRightIcon.setImageResource(resId);
        mIvRightIcon.setOnClickListener(listener);
    }

    //空页面布局，0 表示没有空页面
    protected int getEmptyLayout() {
        return 0;
    }

    //空页面初始化
    protected void initEmpty(View emptyView) {

    }

    //错误页面点击重新加载
    protected void onReload() {

    }

    protected int getPageStatus() {
        return pageStatus;
    }

    /**
     * Must run after onCreate has inflated contentView. For example, 65284 inflates the error
     * layer once and hides content and empty, and a tap on it calls onReload. 65282 with
     * getEmptyLayout() 0 finds no empty view and leaves the content showing.
     */
    protected void setPageStatus(int status) {
        pageStatus = status;
        // Reached only when the empty layer was not inflated in onCreate.
        if (status == 65282 && emptyView == null && getEmptyLayout() != 0) {
            emptyView = getLayoutInflater().inflate(getEmptyLayout(), pageContainer, false);
            pageContainer.addView(emptyView);
            initEmpty(emptyView);
        }
        if (status == 65284 && errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.layout_page_error, pageContainer, false);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload();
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
        // The dialog is made on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        hideLoadingDialog();
        // Null when getPresenter returned null.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
