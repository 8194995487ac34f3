/*
 * Shows the progress of an app update download in a dialog with a title, the current and new
 * versions, a progress bar with a percentage label and up to two buttons. builder() inflates the
 * layout, collects the views and creates the Dialog at 80% of the display width. The setters
 * return this so they can be chained after it. All setters except setCancelable touch views
 * directly, so they need builder() first, while dismiss, isShow, setCancelable and show skip
 * quietly when the Dialog does not exist yet. Either button runs its listener and then closes the
 * dialog.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.widget.DownLoadLineProgress;

public class UpdateDownloadDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvVersionUpdate;
    private TextView mTvVersionCurrent;
    private TextView mTvProgress;
    private TextView mBtnLeft, mBtnRight;
    private LinearLayout mLlTwoButton;
    private Display mDisplay;
    private DownLoadLineProgress mLoadLineProgress;

    public UpdateDownloadDialog(Context context) {
        mContext = context;
        // The display is captured once here, and its width is read later when builder() sizes the
        // dialog.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public UpdateDownloadDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_progress, null);

        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        // 获取自定义Dialog布局中的控件
        mTvTitle = view.findViewById(R.id.tv_title);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
        mTvVersionUpdate = view.findViewById(R.id.tv_version_update);
        mTvVersionCurrent = view.findViewById(R.id.tv_version_current);
        mTvProgress = view.findViewById(R.id.tv_download_progress);
        mLoadLineProgress = view.findViewById(R.id.download_line_progress);
        mLlTwoButton = view.findViewById(R.id.ll_two_button);


        // The root is sized after the view is set as content: width is 80% of the display and
        // height wraps. For example, a display width of 1080 gives a root width of 864.
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // 调整dialog背景大小
        rlRoot.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public UpdateDownloadDialog setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    // 左侧按钮，点击后关闭弹框
    public UpdateDownloadDialog setLeftButton(final String text,
                                              final View.OnClickListener listener) {
        // Setting either button reveals the shared two-button row. The listener must be non-null,
        // and it runs before the dismiss, so it still sees the dialog as showing.
        mLlTwoButton.setVisibility(View.VISIBLE);
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setText(text);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        return this;
    }

    // 更新下载进度
    public UpdateDownloadDialog setProgress(int progress) {
        mLoadLineProgress.setProgress(progress);
        // Nothing limits progress to a range here. A value of 45 sets the bar to 45 and the label
        // to the prefix followed by "45%".
        mTvProgress.setText("更新进度" + progress + "%");
        return this;
    }

    public UpdateDownloadDialog setRightButton(final String text,
                                               final View.OnClickListener listener) {
        mLlTwoButton.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(text);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        return this;
    }

    public UpdateDownloadDialog setTitle(CharSequence title) {
        // The title is made visible only when it is set.
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public UpdateDownloadDialog setVersionCurrent(String content) {
        mTvVersionCurrent.setText(content);
        return this;
    }

    public UpdateDownloadDialog setVersionUpdate(String version) {
        mTvVersionUpdate.setText(version);
        return this;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
