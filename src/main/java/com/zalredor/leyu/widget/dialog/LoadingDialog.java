/*
 * Shows a loading layout with an optional tip text, in a dialog that outside touches cannot close.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalredor.leyu.R;

public class LoadingDialog extends Dialog {


    private TextView mTvLoadTips;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.photo_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_load_and_text);

        mTvLoadTips = findViewById(R.id.tv_load_tips);

        setCanceledOnTouchOutside(false);
    }

    /**
     * mTvLoadTips is assigned only in onCreate, which runs on the first show or create, so call
     * this afterwards; the tip becomes visible as it is set.
     */
    public void setLoadText(String text) {
        mTvLoadTips.setVisibility(View.VISIBLE);
        mTvLoadTips.setText(text);
    }
}
