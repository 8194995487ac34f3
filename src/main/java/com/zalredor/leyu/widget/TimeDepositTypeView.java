/*
 * Declares a View subclass that adds no fields, drawing or measuring; its three constructors hand
 * their arguments unchanged to the matching View constructors.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TimeDepositTypeView extends View {
    public TimeDepositTypeView(Context context) {
        super(context);
    }

    public TimeDepositTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeDepositTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
