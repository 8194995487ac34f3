package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

// Stand-in for SmartRefreshLayout's ClassicsFooter: the header's spinner, shown below the content while pulling up.
public class ClassicsFooter extends com.scwang.smartrefresh.layout.header.ClassicsHeader implements RefreshFooter {

    /**
     * A ClassicsHeader subclass here, unlike the library's ClassicsFooter, so it shows only that
     * spinner.
     */
    public ClassicsFooter(Context context) {
        super(context);
    }

    /** Sets the spinner style. */
    @Override
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(style);
        return this;
    }
}
