package com.scwang.smartrefresh.layout.api;

import android.content.Context;

// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreater: builds the footer of a layout that has none.
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
