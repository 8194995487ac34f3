/*
 * Shows a horizontally paged strip of three fixed image banners whose neighbours peek in at the
 * sides, each paired with a URL. The constructor inflates the layout, sizes the pager and fills
 * the banner list, but no pages appear until showFooterBanner attaches the adapter. The adapter
 * reports many more pages than banners and maps each page back to a banner by modulo, so the user
 * can swipe far in either direction. Taps are passed to the listener stored by showFooterBanner.
 */
package com.zalredor.leyu.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.DisplayUtils;

import java.util.ArrayList;

public class FooterBannerView extends RelativeLayout {

    private ViewPager mViewPager;

    private IFooterBannerClickListener mFooterBannerClickListener;

    private BannerAdapter mAdapter;

    private ArrayList<FooterBanner> mFooterBanners = new ArrayList<>();

    public FooterBannerView(Context context) {
        this(context, null);
    }

    public FooterBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The order here sets the banner order; page index modulo the list size picks the entry, so
     * inserting or reordering entries shifts which banner each page shows.
     */
    private void initData() {
        mFooterBanners.add(new FooterBanner(R.drawable.home_company_introduction,"https://api.appservice.example/weibopay/help/regard?regard=introduce"));
        mFooterBanners.add(new FooterBanner(R.drawable.home_newbie_guide,"https://api.appservice.example/weibopay/help/regard"));
        mFooterBanners.add(new FooterBanner(R.drawable.home_safety_guarantee,"https://api.appservice.example/weibopay/help/regard?regard=safe"));
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.footer_banner_view_layout, this);
        mViewPager = findViewById(R.id.viewpager);

        int margin = DisplayUtils.dp2pxWithContext(getContext(), 9);
        int padding = DisplayUtils.dp2pxWithContext(getContext(), 18);

        // Turning off clip-to-padding while adding side padding lets the pages on either side draw
        // inside the padding, and the page margin separates them.
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(padding, 0, padding, 0);
        mViewPager.setPageMargin(margin);

        try {
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            // Height is the width available to a page divided by 3.7. For example, a screen width
            // of 1080 and a padding of 54 give (1080 - 108) / 3.7 = 262. Any exception here leaves
            // the height from the layout unchanged.
            layoutParams.height = (int) ((screenWidth - padding * 2) / 3.7);
            mViewPager.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }

        initData();
    }

    /**
     * Pages are inflated on demand and removed on destroy; each page view serves as its own key
     * for isViewFromObject.
     */
    public class BannerAdapter extends PagerAdapter {

        BannerAdapter() {
        }

        @Override
        public int getCount() {
            // Reports 100 pages per banner, so three banners give 300 pages.
            return mFooterBanners != null ? mFooterBanners.size() * 100 : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_layout_home_banner, null);
            ImageView imageView = layout.findViewById(R.id.iv_banner);
            // Maps the virtual page back to a banner; for example, page 31 with three banners
            // gives 31 % 3 = 1, the second banner.
            final int bannerPosition = position % mFooterBanners.size();
            imageView.setImageResource(mFooterBanners.get(bannerPosition).resourceId);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFooterBannerClickListener != null) {
                        // The listener receives the virtual page position, not the banner index,
                        // together with the banner itself.
                        mFooterBannerClickListener.onFooterBannerClick(position, mFooterBanners.get(bannerPosition));
                    }
                }
            });
            container.addView(layout);
            return layout;
        }

        /**
         * 每次更新完成ViewPager的内容后，调用该接口
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page,
            // instead of keeping the existing ones.
            return POSITION_NONE;
        }
    }

    public static class FooterBanner {
        int resourceId;
        public String url;

        FooterBanner(int resourceId, String url) {
            this.resourceId = resourceId;
            this.url = url;
        }
    }

    public interface IFooterBannerClickListener {
        void onFooterBannerClick(int position, FooterBanner banner);
    }

    /**
     * The first call creates the adapter and jumps to page size * 10 + 1, which is 31 for three
     * banners, leaving room to swipe backwards. Later calls only swap the listener and rebuild the
     * pages.
     */
    public void showFooterBanner(IFooterBannerClickListener footerBannerClickListener) {
        mFooterBannerClickListener = footerBannerClickListener;
        if (mAdapter == null) {
            mAdapter = new BannerAdapter();
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(mFooterBanners.size() * 10 + 1, true);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
