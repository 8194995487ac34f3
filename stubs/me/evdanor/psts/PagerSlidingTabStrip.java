/*
 * Puts each child added to the strip into one horizontal LinearLayout as a tab and marks the
 * current one selected. Once setViewPager is called, the pager's scroll callbacks store the
 * current index and offset, and onDraw uses them to move the block drawable toward the next tab:
 * by default it stretches first and then follows, and with the tensile option off it slides. A tab
 * click asks the pager to change page, whose onPageSelected then calls select, or calls select
 * directly when there is no pager or it is disabled.
 */
package me.evdanor.psts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

// Stand-in for PagerSlidingTabStrip: its child views are the tabs of a ViewPager, with a sliding block under the current one.
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Drawable mSlidingBlock;
    private final boolean mAllowWidthFull;
    private final boolean mDisableViewPager;
    private final boolean mDisableTensileSlidingBlock;
    private final Paint mBottomLinePaint = new Paint();
    private final int mBottomLineHeight;
    private ViewPager mViewPager;
    private int mCurrent;
    private float mOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        mSlidingBlock = a.getDrawable(R.styleable.PagerSlidingTabStrip_slidingBlock);
        mAllowWidthFull = a.getBoolean(R.styleable.PagerSlidingTabStrip_allowWidthFull, false);
        mDisableViewPager = a.getBoolean(R.styleable.PagerSlidingTabStrip_disableViewPager, false);
        mDisableTensileSlidingBlock = a.getBoolean(R.styleable.PagerSlidingTabStrip_disableTensileSlidingBlock, false);
        mBottomLinePaint.setColor(a.getColor(R.styleable.PagerSlidingTabStrip_bottomLineColor, 0));
        mBottomLineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_bottomLineHeight, 0);
        a.recycle();
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        // With allowWidthFull, tabs narrower than the strip share out its width.
        setFillViewport(mAllowWidthFull);
        mTabs = new LinearLayout(context);
        super.addView(mTabs, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    // Children given to the strip (from the layout) become tabs.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(params.width, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mAllowWidthFull) {
            tabParams.weight = 1;
        }
        mTabs.addView(child, index, tabParams);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mTabs.indexOfChild(v);
                if (mViewPager != null && !mDisableViewPager) {
                    mViewPager.setCurrentItem(position);
                } else {
                    select(position);
                }
            }
        });
        select(mCurrent);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrent = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(viewPager.getCurrentItem());
    }

    // Marks the tab selected (for state drawables), moves the block under it and scrolls it to the middle.
    private void select(int position) {
        mCurrent = position;
        mOffset = 0;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
        }
        final View tab = mTabs.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (mBottomLineHeight > 0) {
            canvas.drawRect(0, height - mBottomLineHeight, Math.max(mTabs.getWidth(), getWidth()), height, mBottomLinePaint);
        }
        View current = mTabs.getChildAt(mCurrent);
        if (mSlidingBlock == null || current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabs.getChildAt(mCurrent + 1);
        if (next != null && mOffset > 0) {
            if (mDisableTensileSlidingBlock) {
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            } else if (mOffset < 0.5f) {
                // The block first stretches to the next tab, then its left edge follows.
                right += (next.getRight() - right) * mOffset * 2;
            } else {
                left += (next.getLeft() - left) * (mOffset - 0.5f) * 2;
                right = next.getRight();
            }
        }
        mSlidingBlock.setBounds((int) left, 0, (int) right, height);
        mSlidingBlock.draw(canvas);
    }
}
