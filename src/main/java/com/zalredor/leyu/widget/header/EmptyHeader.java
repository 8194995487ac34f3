/*
 * Provides a refresh header for SmartRefreshLayout that draws nothing: getView hands the library
 * this plain View, and SpinnerStyle.Translate makes the header move along with the content as the
 * user pulls.
 */
package com.zalredor.leyu.widget.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 空白刷新头：下拉时只露出页面背景，不画任何东西。
 */
public class EmptyHeader extends View implements RefreshHeader {

    public EmptyHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
