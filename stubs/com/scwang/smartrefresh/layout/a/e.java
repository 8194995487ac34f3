package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling down.
public interface e {
    View getView();

    SpinnerStyle getSpinnerStyle();
}
