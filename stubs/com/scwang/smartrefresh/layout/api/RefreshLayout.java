package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout's RefreshLayout: what callers and listeners use of the layout.
public interface RefreshLayout {
    /** Sets the pull-down (refresh) listener. */
    void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener);

    /** Sets the pull-up (load more) listener. */
    void setOnLoadmoreListener(com.scwang.smartrefresh.layout.listener.OnLoadmoreListener listener);

    /** Replaces the header. */
    void setRefreshHeader(RefreshHeader header);

    /** Enables or disables load more. */
    void setEnableLoadmore(boolean enabled);

    /** Enables or disables refresh. */
    void setEnableRefresh(boolean enabled);

    /** Sets how far the header can be pulled, as a multiple of its height. */
    void setHeaderMaxDragRate(float rate);

    /** Sets the header background and accent colours from colour resources. */
    void setPrimaryColorsId(int... colorIds);

    /** Ends a running refresh. */
    void finishRefresh();

    /** Ends a running load more. */
    void finishLoadmore();
}
