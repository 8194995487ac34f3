package com.scwang.smartrefresh.layout.a;

import android.content.Context;

// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreater: builds the header of a layout that has none.
public interface b_2 {
    e a(Context context, h layout);
}
