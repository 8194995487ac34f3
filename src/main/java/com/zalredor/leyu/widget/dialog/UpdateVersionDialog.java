/*
 * Builds an update prompt in code: a version line, update notes that can scroll, a red update
 * button and a grey close label, in a rounded white Dialog 80% of the screen wide. Neither button
 * does anything until its setter attaches a handler; each handler dismisses the dialog first and
 * then calls the caller's listener. setForceUpdate only hides the close label; stopping back-key
 * dismissal also takes setCancelable(false).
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

/**
 * @Description:发现新版本对话框：版本号、更新内容、立即更新，非强制更新时可以关闭。
 * builder() must run before any setter and show, because the views and mDialog are created there.
 */
public class UpdateVersionDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView mTvVersionName;
    private TextView mTvUpdateContent;
    private TextView mBtnUpdate;
    private TextView mBtnClose;

    public UpdateVersionDialog(Context context) {
        this.mContext = context;
    }

    public UpdateVersionDialog builder() {
        int padding = DisplayUtils.dp2pxWithContext(mContext, 20);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Half bottom padding because the close label below adds height of its own.
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mContext.getResources().getColor(R.color.white));
        background.setCornerRadius(DisplayUtils.dp2pxWithContext(mContext, 8));
        root.setBackground(background);

        mTvVersionName = new TextView(mContext);
        mTvVersionName.setTextSize(18);
        mTvVersionName.setGravity(Gravity.CENTER);
        mTvVersionName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        root.addView(mTvVersionName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 更新内容较长时可以滚动
        ScrollView scrollView = new ScrollView(mContext);
        mTvUpdateContent = new TextView(mContext);
        mTvUpdateContent.setTextSize(14);
        mTvUpdateContent.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        // Adds 4 dp between lines, with a line-height multiplier of 1.0.
        mTvUpdateContent.setLineSpacing(DisplayUtils.dp2pxWithContext(mContext, 4), 1.0f);
        scrollView.addView(mTvUpdateContent);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = padding;
        root.addView(scrollView, contentParams);

        mBtnUpdate = new TextView(mContext);
        mBtnUpdate.setText("立即更新");
        mBtnUpdate.setGravity(Gravity.CENTER);
        mBtnUpdate.setTextSize(16);
        mBtnUpdate.setTextColor(mContext.getResources().getColor(R.color.white));
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(mContext.getResources().getColor(R.color.color_FF4C4C));
        buttonBackground.setCornerRadius(DisplayUtils.dp2pxWithContext(mContext, 4));
        mBtnUpdate.setBackground(buttonBackground);
        LinearLayout.LayoutParams updateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(mContext, 44));
        updateParams.topMargin = padding;
        root.addView(mBtnUpdate, updateParams);

        mBtnClose = new TextView(mContext);
        mBtnClose.setText("以后再说");
        mBtnClose.setGravity(Gravity.CENTER);
        mBtnClose.setTextSize(14);
        mBtnClose.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        root.addView(mBtnClose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(mContext, 40)));

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(root);
        // 调整dialog背景大小：屏幕宽度的80%
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(mContext) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public UpdateVersionDialog setVersionName(String versionName) {
        mTvVersionName.setText(versionName);
        return this;
    }

    public UpdateVersionDialog setUpdateContent(String content) {
        mTvUpdateContent.setText(content);
        return this;
    }

    public UpdateVersionDialog setCloseClickListener(final View.OnClickListener listener) {
        // Until this runs, tapping the close label does nothing, not even dismiss.
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs. A null listener still closes it.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    public UpdateVersionDialog setImmediateUpdate(final View.OnClickListener listener) {
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the listener runs, and a null listener still closes the dialog.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * 强制更新：去掉关闭按钮，只能立即更新
     */
    public UpdateVersionDialog setForceUpdate() {
        // Nothing shows the label again once it is hidden.
        mBtnClose.setVisibility(View.GONE);
        return this;
    }

    public UpdateVersionDialog setCancelable(boolean isCancel) {
        // Skipped if builder has not run; the other setters need builder's views.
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
