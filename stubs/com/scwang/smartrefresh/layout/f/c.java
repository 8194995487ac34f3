package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

// Stand-in for SmartRefreshLayout's OnRefreshListener.
public interface c {
    void a_(h refreshLayout);
}
