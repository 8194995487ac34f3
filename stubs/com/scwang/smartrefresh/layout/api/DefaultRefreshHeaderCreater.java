package com.scwang.smartrefresh.layout.api;

import android.content.Context;

// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreater: builds the header of a layout that has none.
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
