package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

// Stand-in for SmartRefreshLayout's OnLoadmoreListener.
public interface a_2 {
    void a(h refreshLayout);
}
