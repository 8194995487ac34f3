/*
 * Builds a bank list panel entirely in code: a vertical LinearLayout with a 48dp title bar holding
 * a centred title and a right-aligned cancel text, a 1dp divider, then a ListView filling the
 * rest. It is not a View itself; getContentView returns the root for the caller to place. setData
 * copies banks into the private adapter and refreshes it, while setOnItemClickListener and
 * setCloseListener only forward clicks. Each row is built once by ItemViews and reused through its
 * tag.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持银行列表：标题栏带关闭按钮，下面是银行（图标、名称、限额）。
 * The list has no header rows, so item positions index the list given to setData.
 */
public class BankListView {

    /**
     * Kept for the adapter and the row builder, which create views and load logos with it.
     */
    private Context mContext;
    private LinearLayout mContentView;
    private ListView mListView;
    private TextView mTvClose;
    /**
     * Owns the displayed list; only setData changes it.
     */
    private BankAdapter mAdapter;

    public BankListView(Context context) {
        mContext = context;
        // 16dp converted to pixels, used as the cancel text's side padding.
        int padding = DisplayUtils.dp2pxWithContext(context, 16);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(context.getResources().getColor(R.color.white));

        RelativeLayout titleBar = new RelativeLayout(context);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(R.string.bind_card_support_bank);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);

        mTvClose = new TextView(context);
        mTvClose.setText("取消");
        mTvClose.setGravity(Gravity.CENTER);
        mTvClose.setTextSize(14);
        mTvClose.setTextColor(context.getResources().getColor(R.color.color_666666));
        mTvClose.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(mTvClose, closeParams);
        mContentView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(context, 48)));

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        mContentView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2pxWithContext(context, 1)));

        mListView = new ListView(context);
        mAdapter = new BankAdapter();
        mListView.setAdapter(mAdapter);
        // Height 0 with weight 1 makes the list take whatever height remains below the title bar
        // and divider.
        mContentView.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Each call replaces the previous click handler; the listener is invoked without a null check,
     * so it must not be null.
     */
    public void setCloseListener(final OnCloseListener closeListener) {
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClick();
            }
        });
    }

    /**
     * The adapter keeps its own copy of the items, so later changes to the passed list don't show
     * until setData is called again; null clears the list.
     */
    public void setData(List<BankListResp.DataResp> list) {
        mAdapter.mBanks.clear();
        if (list != null) {
            mAdapter.mBanks.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setOnItemClickListener(onItemClickListener);
    }

    private class BankAdapter extends BaseAdapter {

        private final List<BankListResp.DataResp> mBanks = new ArrayList<>();

        @Override
        public int getCount() {
            return mBanks.size();
        }

        @Override
        public Object getItem(int position) {
            return mBanks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their ItemViews in the tag set by create, so the views are built
            // once per row and only refilled here.
            ItemViews views;
            if (convertView == null) {
                views = new ItemViews();
                convertView = views.create();
            } else {
                views = (ItemViews) convertView.getTag();
            }
            // Limits are appended to the text as given; e.g. singleLimit 5000 and dailyLimit 20000
            // read 单笔限额5000元，单日限额20000元.
            BankListResp.DataResp bank = mBanks.get(position);
            views.tvName.setText(bank.bankName);
            // 限额单位为元
            views.tvLimit.setText("单笔限额" + bank.singleLimit + "元，单日限额" + bank.dailyLimit + "元");
            // Glide ties the load to the ImageView, so a recycled row drops the earlier bank's
            // request.
            Glide.with(mContext).load(bank.logoUrl).into(views.ivLogo);
            return convertView;
        }
    }

    private class ItemViews {
        ImageView ivLogo;
        TextView tvName;
        TextView tvLimit;

        /**
         * Builds one row: a 32dp logo, then a column with name and limit that takes the remaining
         * width through weight 1; vertical padding is half the 16dp side padding, so 8dp.
         */
        View create() {
            int padding = DisplayUtils.dp2pxWithContext(mContext, 16);
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding / 2, padding, padding / 2);

            ivLogo = new ImageView(mContext);
            int logoSize = DisplayUtils.dp2pxWithContext(mContext, 32);
            item.addView(ivLogo, new LinearLayout.LayoutParams(logoSize, logoSize));

            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding / 2, 0, 0, 0);
            tvName = new TextView(mContext);
            tvName.setTextSize(15);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            texts.addView(tvName);
            tvLimit = new TextView(mContext);
            tvLimit.setTextSize(12);
            tvLimit.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            texts.addView(tvLimit);
            item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            // Storing the holder on the row is what lets getView reuse it.
            item.setTag(this);
            return item;
        }
    }

    /**
     * Called when the cancel text is tapped.
     */
    public interface OnCloseListener {
        void onClick();
    }
}
