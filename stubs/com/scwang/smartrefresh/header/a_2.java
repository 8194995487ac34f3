package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in for the refresh header of SmartRefreshLayout's header module that the home and invest tabs set.
public class a_2 extends com.scwang.smartrefresh.layout.header.ClassicsHeader {

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
