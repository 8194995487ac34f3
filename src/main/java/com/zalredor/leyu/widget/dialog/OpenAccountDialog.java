/*
 * Wraps a Dialog that offers to open an account, with an open button and a close icon. builder()
 * inflates the layout and creates the Dialog. The listener setters use views that builder assigns,
 * so builder must run first, while show, disMiss and setCancelable do nothing until then. The
 * close icon always dismisses before calling back. The open button only forwards the click and
 * leaves dismissal to the caller.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalredor.leyu.R;
import com.zalredor.leyu.util.AppContextUtils;

/**
 * @Description:开通存管对话框
 */
public class OpenAccountDialog {

    private Context mContext;
    private Dialog mDialog;
    private Display mDisplay;
    private ImageView mIvClose;
    private Button mBtnOpenAccount;

    public OpenAccountDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }


    public OpenAccountDialog builder() {
        // 获取Dialog布局
        View view = AppContextUtils.inflateLayout(R.layout.dialog_open_account);
        // 获取自定义Dialog布局中的控件
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        mBtnOpenAccount = llRoot.findViewById(R.id.btn_open_account);
        mIvClose = llRoot.findViewById(R.id.iv_close);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // 调整Dialog大小
        llRoot.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 关闭对话框
     */
    public void disMiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }
    /**
     * 对话框内容看是否可以取消
     */
    public OpenAccountDialog setCancelable(boolean isCancel) {
        // Returns this in either case, so the call chains even before builder, where it has no
        // effect.
        if (mDialog != null)
            mDialog.setCancelable(isCancel);
        return this;
    }

    public void setCloseClickListener(final View.OnClickListener listener) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so the listener sees the dialog already closed; a
                // null listener is allowed.
                OpenAccountDialog.this.disMiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public void setOpenAccountClickListener(final View.OnClickListener listener) {
        mBtnOpenAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the click; the dialog stays open unless the caller dismisses it.
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
