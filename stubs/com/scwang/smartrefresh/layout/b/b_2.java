package com.scwang.smartrefresh.layout.b;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's ClassicsFooter: the header's spinner, shown below the content while pulling up.
public class b_2 extends com.scwang.smartrefresh.layout.c.b_2 implements d {

    public b_2(Context context) {
        super(context);
    }

    /** Sets the spinner style. */
    @Override
    public b_2 a(SpinnerStyle style) {
        super.a(style);
        return this;
    }
}
