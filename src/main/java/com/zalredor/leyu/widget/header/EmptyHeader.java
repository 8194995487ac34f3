package com.zalredor.leyu.widget.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 空白刷新头：下拉时只露出页面背景，不画任何东西。
 */
public class EmptyHeader extends View implements e {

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
