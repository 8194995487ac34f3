/*
 * Shows banners as ViewPager pages built in code: setUpData copies the list into mBanners, which
 * the adapter reads, and either installs the adapter on first use or notifies it. Each page is an
 * ImageView loaded by Glide and given a click handler that reports its position and Banner.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每页一张网络图片，点击回调页码和对应的 Banner。
 * Pages follow the order of the list given to setUpData, so the clicked position indexes that
 * list.
 */
public class BannerView extends FrameLayout {

    private ViewPager mViewPager;
    private BannerAdapter mAdapter;
    /**
     * Owned here and shared with the adapter; only setUpData replaces its contents.
     */
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Read when a page is tapped, so a newer listener from setUpData also serves pages that
     * already exist.
     */
    private OnBannerItemClickListener mOnBannerItemClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call replaces the banners and the listener and shows the first page again.
     */
    public void setUpData(List<Banner> banners, OnBannerItemClickListener listener) {
        // banners must not be null, since addAll would throw; an empty list leaves the pager with
        // no pages.
        mBanners.clear();
        mBanners.addAll(banners);
        mOnBannerItemClickListener = listener;
        // The first call creates and installs the adapter; later calls only notify it, which with
        // POSITION_NONE rebuilds every page.
        if (mAdapter == null) {
            mAdapter = new BannerAdapter();
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Jumps to page 0 without animation, also after a refresh.
        mViewPager.setCurrentItem(0, false);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position and banner are captured per page, so each click reports that page's own
            // index into mBanners.
            final Banner banner = mBanners.get(position);
            Glide.with(getContext()).load(banner.imageUrl).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onBannerClick(position, banner);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not cached; a destroyed page is removed, and instantiateItem builds it
            // again when it is needed.
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes every page rebuild on notifyDataSetChanged, so new data shows.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public static class Banner {
        public String imageUrl;

        public Banner(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public interface OnBannerItemClickListener {
        void onBannerClick(int pos, Banner banner);
    }
}
