/*
 * Registers app-wide default header and footer factories for SmartRefreshLayout. The library keeps
 * them statically and calls each with the layout's context when a layout needs a default header or
 * footer, so this has to run before such layouts are created.
 */
package com.zalredor.leyu.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zalredor.leyu.R;

/**
 * 描述：刷新控件的全局默认头部和底部配置
 */
public class RefreshLayoutConfig {

    public static void initRefreshLayout() {

        //静态属性生效
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout kernel) {
                // Sets the layout's primary color pair from two color resources, then builds a
                // classic header whose Translate spinner style moves it together with the content.
                kernel.setPrimaryColorsId(R.color.color_f5f4f4, R.color.color_333333);
                return new com.scwang.smartrefresh.layout.header.ClassicsHeader(context)
                        .setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreater(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout kernel) {
                // The footer sets no colors of its own and uses the same Translate style, so it
                // also moves with the content rather than staying fixed.
                return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context)
                        .setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
}
