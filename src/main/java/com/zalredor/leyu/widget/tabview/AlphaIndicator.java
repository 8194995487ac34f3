/*
 * A bottom tab bar that keeps its child views and a ViewPager in step by index. setViewPager gives
 * each child a click listener that switches the pager, and registers a page listener so that
 * swipes also update the tabs. updateTabs is the only place that sets selection and alpha; it runs
 * after clicks, after page changes and once at binding. OnTabClickListener can veto a click before
 * the page changes.
 */
package com.zalredor.leyu.widget.tabview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：子 View 即各个 tab（布局中按页面顺序排列），点击 tab 切换 ViewPager 的页面。
 * The tab of the current page is selected (View.setSelected) and fully opaque, the others are
 * half transparent, so selectors in the tab views can change icon and text colour.
 */
public class AlphaIndicator extends LinearLayout {

    /**
     * Null until setViewPager runs, so setCurrentItem needs setViewPager to have run first.
     */
    private ViewPager mViewPager;
    private OnTabClickListener mOnTabClickListener;

    public AlphaIndicator(Context context) {
        this(context, null);
    }

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tab i shows page i. Must run after the pager has its adapter and after the tabs are
     * inflated.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so that each listener keeps its own tab index rather than
            // the loop counter.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener can keep the current page by returning true.
                    if (mOnTabClickListener != null && mOnTabClickListener.onTabClickIntercept(v, position)) {
                        return;
                    }
                    setCurrentItem(position);
                }
            });
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Marks the tab of the page already showing, because onPageSelected reports only later
        // changes.
        updateTabs(mViewPager.getCurrentItem());
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setCurrentItem(int position) {
        // Switches without the scroll animation. updateTabs is also called here directly, so the
        // tabs are right even if no page change is reported.
        mViewPager.setCurrentItem(position, false);
        updateTabs(position);
    }

    /**
     * Example with three tabs and position 1: tab 1 is selected at alpha 1.0, and tabs 0 and 2 are
     * unselected at 0.5. A position outside 0 to childCount-1 leaves every tab dimmed and
     * unselected.
     */
    private void updateTabs(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1.0f : 0.5f);
        }
    }

    public interface OnTabClickListener {
        /**
         * @return true to keep the current page, false to switch to the clicked tab
         */
        boolean onTabClickIntercept(View tabView, int clickPosition);
    }
}
