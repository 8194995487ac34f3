package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while pulling up.
public interface d {
    View getView();

    SpinnerStyle getSpinnerStyle();
}
