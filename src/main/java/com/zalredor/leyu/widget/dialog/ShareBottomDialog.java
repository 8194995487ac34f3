/*
 * Builds a bottom share sheet in code: an optional title and subtitle, a horizontal row of
 * platform items, a divider and a cancel label. Each addItem call appends one item to the row, and
 * items share the width equally. Item clicks go to a single listener that receives the dialog and
 * the clicked item view. An item click does not dismiss the sheet, so the listener must call
 * dismiss itself; only the cancel label closes it.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

/**
 * 底部分享弹框：标题、副标题、一行分享平台、取消。
 * Each item view carries the tag given to addItem, so the click listener can tell the platforms
 * apart. The views are built in the constructor, so items and titles can be set before or after
 * show.
 */
public class ShareBottomDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private LinearLayout mLlItems;
    private OnSheetItemClickListener mOnSheetItemClickListener;

    public ShareBottomDialog(Activity context) {
        super(context, R.style.bottom_dialog_style);
        int padding = DisplayUtils.dp2pxWithContext(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(16);
        mTvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
        mTvTitle.setPadding(padding, padding, padding, 0);
        // Stays GONE until setTitle is given non-empty text.
        mTvTitle.setVisibility(View.GONE);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvSubTitle = new TextView(context);
        mTvSubTitle.setGravity(Gravity.CENTER);
        mTvSubTitle.setTextSize(13);
        mTvSubTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
        mTvSubTitle.setPadding(padding, padding / 2, padding, 0);
        mTvSubTitle.setVisibility(View.GONE);
        root.addView(mTvSubTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlItems = new LinearLayout(context);
        mLlItems.setOrientation(LinearLayout.HORIZONTAL);
        // The padding above and below the row separates the icons from the titles and the divider.
        mLlItems.setPadding(0, padding, 0, padding);
        root.addView(mLlItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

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
        if (getWindow() != null) {
            // The window's default padding is cleared so the sheet spans the screen width at the
            // bottom.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Adds one platform: icon above its name. textColor is a colour resource for the name; 0
     * keeps the default.
     */
    public void addItem(int iconResId, String name, String tag, int textColor) {
        // A new view is built on every call and nothing removes items, so adding the same platform
        // twice shows it twice.
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setTag(tag);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconResId);
        int iconSize = DisplayUtils.dp2pxWithContext(getContext(), 48);
        item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView tvName = new TextView(getContext());
        tvName.setText(name);
        tvName.setTextSize(12);
        // A non-zero textColor is passed to getColor, so it must be a colour resource id, not a
        // raw ARGB value.
        tvName.setTextColor(getContext().getResources().getColor(textColor != 0 ? textColor : R.color.color_666666));
        tvName.setPadding(0, DisplayUtils.dp2pxWithContext(getContext(), 6), 0, 0);
        item.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener is looked up at click time, so setOnSheetItemClickListener may be called
        // after addItem. If no listener is set, a click does nothing and the sheet stays open.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSheetItemClickListener != null) {
                    mOnSheetItemClickListener.onClick(ShareBottomDialog.this, v);
                }
            }
        });
        // Width 0 with weight 1: with four items, each takes a quarter of the row.
        mLlItems.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        mOnSheetItemClickListener = listener;
    }

    /**
     * An empty title hides the title line.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so only this in-sheet line changes; null or empty text hides it.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // Follows the same rule as setTitle: empty text hides the line.
        mTvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        mTvSubTitle.setText(subTitle);
    }

    public interface OnSheetItemClickListener {
        void onClick(ShareBottomDialog dialog, View view);
    }
}
