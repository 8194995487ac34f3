package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while pulling up.
public interface RefreshFooter {
    /**
     * The library's RefreshFooter also declares drag, start and finish callbacks; only these two
     * here.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();
}
