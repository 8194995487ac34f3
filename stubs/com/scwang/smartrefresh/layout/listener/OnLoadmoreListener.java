package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

// Stand-in for SmartRefreshLayout's OnLoadmoreListener.
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
