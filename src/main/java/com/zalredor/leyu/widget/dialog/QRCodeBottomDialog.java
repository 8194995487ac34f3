/*
 * Builds a bottom sheet in code with a 200 dp image, a divider and a cancel label that dismisses
 * the sheet. The window is made full width, as tall as its content and pinned to the bottom.
 * setImageCodeBytes turns Base64 text into a bitmap through BitmapUtil.toBitmap and shows it in
 * the image view.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.util.BitmapUtil;

/**
 * 底部二维码弹框：显示分享用的二维码图片。
 * The views are built in the constructor, so the image can be set before or after show.
 */
public class QRCodeBottomDialog extends Dialog {

    private ImageView mIvQRCode;

    public QRCodeBottomDialog(Activity context) {
        super(context, R.style.bottom_dialog_style);
        int padding = DisplayUtils.dp2pxWithContext(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));

        mIvQRCode = new ImageView(context);
        mIvQRCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The square is 200 dp with 20 dp above and below it; FIT_CENTER scales the bitmap to fit
        // inside while keeping its aspect ratio.
        int size = DisplayUtils.dp2pxWithContext(context, 200);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(size, size);
        codeParams.topMargin = padding;
        codeParams.bottomMargin = padding;
        root.addView(mIvQRCode, codeParams);

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(context, 1)));

        //取消
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextSize(16);
        tvCancel.setTextColor(context.getResources().getColor(R.color.color_666666));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(context, 48)));

        setContentView(root);
        // The decor padding is cleared so the sheet reaches both screen edges; the rest of the
        // window setup is skipped if the dialog has no window.
        if (getWindow() != null) {
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * @param base64 the QR code image as Base64 text
     */
    public void setImageCodeBytes(String base64) {
        // Each call replaces the image that is currently shown.
        mIvQRCode.setImageBitmap(BitmapUtil.toBitmap(base64));
    }
}
