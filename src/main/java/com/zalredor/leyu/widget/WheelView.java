/*
 * Builds a vertical picker whose rows are fixed-height TextViews inside one LinearLayout in a
 * ScrollView, with the row nearest the middle drawn dark. setItems rebuilds the rows.
 * onScrollChanged recolours while the user scrolls. When the finger lifts, mScrollStopChecker
 * polls getScrollY every 50 ms until it stops changing, snaps to the nearest row, then reports the
 * row. mSelectedIndex is shared by all of these paths and always counts the padding rows.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：一次显示三行，中间一行为选中项，松手后停在最近的一行。
 * One empty row pads each end of the list (OFFSET), so the first and last items can reach the
 * middle. Indexes given to OnWheelViewListener count that padding: the first item is 1.
 */
public class WheelView extends ScrollView {

    private static final int OFFSET = 1;
    /**
     * With OFFSET 1 this is 3 rows: one above the selected row, the selected row, and one below.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;

    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    /**
     * Starts at OFFSET, which is the first real item, matching a scroll position of 0.
     */
    private int mSelectedIndex = OFFSET;
    private OnWheelViewListener mOnWheelViewListener;

    /**
     * Checks every 50 ms whether the scroll has come to rest, then snaps to the nearest row.
     */
    private final Runnable mScrollStopChecker = new Runnable() {
        // -1 never equals a real scroll position, so each check runs at least twice, 50 ms apart,
        // before it snaps. It is reset to -1 after the snap, so the next gesture starts the same
        // way.
        private int mLastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastY) {
                mLastY = y;
                postDelayed(this, 50);
                return;
            }
            mLastY = -1;
            int remainder = y % mItemHeight;
            // Rounds to the nearest row. With 120 px rows, y 250 has remainder 10, which is under
            // 60, so the target is 240; y 300 has remainder 60, which is not under 60, so the
            // target is 360.
            int target = remainder < mItemHeight / 2 ? y - remainder : y - remainder + mItemHeight;
            if (target != y) {
                smoothScrollTo(0, target);
            }
            // The index comes from the target, not the current position, so it is already correct
            // while smoothScrollTo is still animating. A target of 240 with 120 px rows gives 2 +
            // 1 = 3, the third real item.
            mSelectedIndex = target / mItemHeight + OFFSET;
            refreshItems();
            if (mOnWheelViewListener != null) {
                // The listener gets the padded index together with the matching entry of mItems.
                mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Every row is this height, so scroll offsets turn into row indexes by plain division.
        mItemHeight = DisplayUtils.dp2pxWithContext(context, 40);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // ScrollView takes one child, so all rows go into this single vertical container.
        addView(mContainer);
    }

    /**
     * Replaces both the list and the row views, but does not reset mSelectedIndex or the scroll
     * position.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mItems.addAll(items);
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mContainer.removeAllViews();
        for (String item : mItems) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setSingleLine(true);
            textView.setText(item);
            mContainer.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        refreshItems();
    }

    /**
     * @param position index in the list given to setItems, without the padding
     */
    public void setSeletion(int position) {
        // Position 0 gives mSelectedIndex 1 and y 0. Because one padding row sits above, scrolling
        // by position rows puts that item in the middle row.
        mSelectedIndex = position + OFFSET;
        refreshItems();
        final int y = position * mItemHeight;
        // Posted so the rows are laid out and the scroll is not clipped to an empty content.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    /**
     * The wheel is always exactly DISPLAY_COUNT rows high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is ignored: with 40 dp rows the wheel is always 120 dp tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The row nearest the middle is drawn as selected while scrolling.
        int index = (t + mItemHeight / 2) / mItemHeight + OFFSET;
        // The upper bound keeps the bottom padding row from being marked as selected.
        if (index != mSelectedIndex && index < mItems.size() - OFFSET) {
            mSelectedIndex = index;
            refreshItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // mItems is empty only before setItems runs; after that it always holds at least the two
        // padding entries, which the checker needs for mItems.get. Removing the callback first
        // keeps two checkers from running at once.
        if (ev.getAction() == MotionEvent.ACTION_UP && !mItems.isEmpty()) {
            removeCallbacks(mScrollStopChecker);
            postDelayed(mScrollStopChecker, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void refreshItems() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView textView = (TextView) mContainer.getChildAt(i);
            textView.setTextColor(getResources().getColor(i == mSelectedIndex ? R.color.color_333333 : R.color.color_999999));
        }
    }

    /**
     * A class, not an interface, so listeners override only what they need.
     */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
