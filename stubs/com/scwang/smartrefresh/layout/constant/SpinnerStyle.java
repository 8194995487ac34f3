package com.scwang.smartrefresh.layout.constant;

// Stand-in for SmartRefreshLayout's SpinnerStyle: how a header or footer moves while the content is pulled.
public enum SpinnerStyle {
    /** Moves along with the content, revealed from above (header) or below (footer). */
    Translate,
    /** Stays in place behind the content, uncovered as the content moves away. */
    FixedBehind
}
