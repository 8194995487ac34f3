package com.scwang.smartrefresh.layout.a;

// Stand-in for SmartRefreshLayout's RefreshLayout: what callers and listeners use of the layout.
public interface h {
    /** Sets the pull-down (refresh) listener. */
    void a(com.scwang.smartrefresh.layout.f.c listener);

    /** Sets the pull-up (load more) listener. */
    void a(com.scwang.smartrefresh.layout.f.a_2 listener);

    /** Replaces the header. */
    void a(e header);

    /** Enables or disables load more. */
    void a(boolean enabled);

    /** Enables or disables refresh. */
    void b(boolean enabled);

    /** Sets how far the header can be pulled, as a multiple of its height. */
    void b(float rate);

    /** Sets the header background and accent colours from colour resources. */
    void c(int... colorIds);

    /** Ends a running refresh. */
    void l();

    /** Ends a running load more. */
    void m();
}
