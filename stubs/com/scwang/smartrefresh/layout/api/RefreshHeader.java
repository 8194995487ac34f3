package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling down.
public interface RefreshHeader {
    /**
     * The library's RefreshHeader also declares drag, start and finish callbacks; only these two
     * here.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();
}
