/*
 * Builds a rounded white alert in code: a message, a sub-message, a divider, then either a row of
 * two buttons or one full-width button, hosted in a Dialog 80% of the screen wide. The optional
 * parts start GONE, and each setter makes its own part visible, so only the parts that were
 * configured appear. Setters return this for chaining. Every button click dismisses the dialog
 * first and then calls the caller's listener.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

/**
 * @Description:通用提示对话框，一段提示、一段补充说明，底部两个按钮或一个按钮。
 * builder() must run before any setter and show, because the views and mDialog are created there.
 */
public class CommonDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView mTvMessage;
    private TextView mTvSubMessage;
    private LinearLayout mLlTwoButton;
    /**
     * mBtnLeft and mBtnRight live inside mLlTwoButton, and mBtnOnly sits below that row. Nothing
     * hides one group when the other is set, so calling both kinds of setter shows both.
     */
    private TextView mBtnLeft, mBtnRight, mBtnOnly;

    public CommonDialog(Context context) {
        this.mContext = context;
    }

    public CommonDialog builder() {
        int padding = DisplayUtils.dp2pxWithContext(mContext, 20);
        int line = DisplayUtils.dp2pxWithContext(mContext, 1);
        int buttonHeight = DisplayUtils.dp2pxWithContext(mContext, 48);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mContext.getResources().getColor(R.color.white));
        background.setCornerRadius(DisplayUtils.dp2pxWithContext(mContext, 8));
        root.setBackground(background);

        // 提示和补充说明，未设置时不显示
        mTvMessage = new TextView(mContext);
        mTvMessage.setTextSize(16);
        mTvMessage.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        // The bottom padding is 0 because the divider's top margin supplies the gap below the
        // text.
        mTvMessage.setPadding(padding, padding, padding, 0);
        mTvMessage.setVisibility(View.GONE);
        root.addView(mTvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvSubMessage = new TextView(mContext);
        mTvSubMessage.setTextSize(14);
        mTvSubMessage.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        // Half the top padding keeps the sub-message close to the message.
        mTvSubMessage.setPadding(padding, padding / 2, padding, 0);
        mTvSubMessage.setVisibility(View.GONE);
        root.addView(mTvSubMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(mContext);
        divider.setBackgroundColor(mContext.getResources().getColor(R.color.color_dddddd));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, line);
        // This margin keeps a gap above the buttons even when both texts stay GONE.
        dividerParams.topMargin = padding;
        root.addView(divider, dividerParams);

        // 两个按钮，中间一条竖线
        mLlTwoButton = new LinearLayout(mContext);
        mLlTwoButton.setOrientation(LinearLayout.HORIZONTAL);
        mLlTwoButton.setVisibility(View.GONE);
        mBtnLeft = createButton(R.color.color_666666);
        // Width 0 with weight 1 on both sides splits the row equally around the 1 dp vertical
        // line.
        mLlTwoButton.addView(mBtnLeft, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        View buttonDivider = new View(mContext);
        buttonDivider.setBackgroundColor(mContext.getResources().getColor(R.color.color_dddddd));
        mLlTwoButton.addView(buttonDivider, new LinearLayout.LayoutParams(line, buttonHeight));
        mBtnRight = createButton(R.color.color_FF4C4C);
        mLlTwoButton.addView(mBtnRight, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(mLlTwoButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBtnOnly = createButton(R.color.color_FF4C4C);
        mBtnOnly.setVisibility(View.GONE);
        root.addView(mBtnOnly, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // The width is set on root after setContentView, using FrameLayout params to match the
        // window's content frame. For example, a 1080 px screen gives an 864 px wide dialog.
        mDialog.setContentView(root);
        // 调整dialog背景大小：屏幕宽度的80%
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(mContext) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Returns a centred 16 sp label with no background and no click handler; setButton adds the
     * handler later.
     */
    private TextView createButton(int colorId) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(mContext.getResources().getColor(colorId));
        return button;
    }

    public CommonDialog setMessage(CharSequence message) {
        // Centred is the default gravity.
        return setMessage(message, Gravity.CENTER);
    }

    public CommonDialog setMessage(CharSequence message, int gravity) {
        // The message is made visible on every call, even for empty text.
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setGravity(gravity);
        mTvMessage.setText(message);
        return this;
    }

    public CommonDialog setSubMessage(CharSequence subMessage, int gravity) {
        mTvSubMessage.setVisibility(View.VISIBLE);
        mTvSubMessage.setGravity(gravity);
        mTvSubMessage.setText(subMessage);
        return this;
    }

    // 左侧按钮，点击后关闭弹框
    public CommonDialog setLeftButton(String text, View.OnClickListener listener) {
        // Setting either side shows the whole row, so the other half shows empty text unless its
        // setter is also called.
        mLlTwoButton.setVisibility(View.VISIBLE);
        setButton(mBtnLeft, text, listener);
        return this;
    }

    // 右侧按钮，点击后关闭弹框
    public CommonDialog setRightButton(String text, View.OnClickListener listener) {
        mLlTwoButton.setVisibility(View.VISIBLE);
        setButton(mBtnRight, text, listener);
        return this;
    }

    // 单个按钮，点击后关闭弹框
    public CommonDialog setOnlyButton(String text, View.OnClickListener listener) {
        mBtnOnly.setVisibility(View.VISIBLE);
        setButton(mBtnOnly, text, listener);
        return this;
    }

    /**
     * Each call replaces the button's previous click listener with a new wrapper.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. A null listener still closes it.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 对话框内容看是否可以取消
     */
    public CommonDialog setCancelable(boolean isCancel) {
        // Only this method and show guard against builder not having run; the other setters use
        // views that builder creates.
        if (mDialog != null) {
            mDialog.setCancelable(isCancel);
        }
        return this;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
