/*
 * Shows three welcome pages in a ViewPager, with a skip button and an enter button. The enter
 * button is shown only on the last page. Both buttons open MainActivity and finish this screen.
 * The view fields are looked up in onCreate before initPages, which uses them.
 */
package com.zalredor.leyu.ui.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.BaseActivity;
import com.zalredor.leyu.base.pager.PagerFragmentAdapter;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.ui.main.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private ImageView skipButton;

    private ImageView enterButton;

    private void initPages() {
        // Indexes 0 to 2 match the three images that WelcomePageFragment knows, and other indexes
        // would show no image.
        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(WelcomePageFragment.newInstance(0));
        fragments.add(WelcomePageFragment.newInstance(1));
        fragments.add(WelcomePageFragment.newInstance(2));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected is not called for the page shown at start, so until the first
                // swipe the enter button keeps the visibility set in the layout.
                if (position == 0 || position == 1) {
                    enterButton.setVisibility(View.GONE);
                } else {
                    enterButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip and enter do the same thing: they launch MainActivity with 0 and finish this
            // activity through AppManager.
            case R.id.iv_pass_welcome:
            case R.id.iv_enter_app:
                MainActivity.launch(this, 0);
                // The activity is closed through AppManager rather than by calling finish()
                // directly.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.setStatusBarColor(this, 0);
        viewPager = findViewById(R.id.view_pager);
        skipButton = findViewById(R.id.iv_pass_welcome);
        enterButton = findViewById(R.id.iv_enter_app);
        skipButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        // Must run after the lookups above, because the page listener uses enterButton and the
        // adapter is set on viewPager.
        initPages();
    }

}
