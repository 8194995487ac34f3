/*
 * Shows a splash popup with one image and a close icon that the back key cannot dismiss. builder()
 * inflates the layout and creates the Dialog. It must run before the setters, which use the views
 * it assigns; show() does nothing before it. Tapping the image or the close icon dismisses the
 * dialog and then calls the caller's listener, if one is set.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.leyu.R;
import com.zalredor.leyu.util.AppContextUtils;

/**
 * @Description:开屏弹框
 */
public class PopupScreenDialog {

    private Context mContext;
    private Dialog mDialog;
    private ImageView mIvImageContent;
    private ImageView mIvClose;

    public PopupScreenDialog(Context context) {
        this.mContext = context;
    }


    public PopupScreenDialog builder() {
        // 获取Dialog布局
        View view = AppContextUtils.inflateLayout(R.layout.dialog_popup_screen);
        // 获取自定义Dialog布局中的控件
        mIvImageContent = view.findViewById(R.id.iv_image_content);
        mIvClose = view.findViewById(R.id.iv_close);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // The back key cannot close it; only the image and close-icon handlers do.
        mDialog.setCancelable(false);
        return this;
    }

    /**
     * Acts only on a showing dialog, so a repeat tap after closing does nothing.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public PopupScreenDialog setClickImageListener(final View.OnClickListener listener) {
        mIvImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    public PopupScreenDialog setCloseListener(final View.OnClickListener listener) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * 设置图片资源
     */
    public PopupScreenDialog setImageResource(int photoId) {
        mIvImageContent.setImageResource(photoId);
        return this;
    }

    /**
     * 设置图片url
     */
    public PopupScreenDialog setImageUrl(String imageUrl) {
        // Loads through the Universal Image Loader singleton in the background, unlike
        // setImageResource, which sets the image at once.
        ImageLoader.getInstance().displayImage(imageUrl, mIvImageContent);
        return this;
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
