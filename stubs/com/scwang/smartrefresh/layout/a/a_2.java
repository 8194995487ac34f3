package com.scwang.smartrefresh.layout.a;

import android.content.Context;

// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreater: builds the footer of a layout that has none.
public interface a_2 {
    d a(Context context, h layout);
}
