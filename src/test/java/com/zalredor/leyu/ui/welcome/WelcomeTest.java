/*
 * A single Robolectric test of the first-start guide. It launches the splash, moves the clock on
 * and follows the screen it started to WelcomeActivity. It checks that the enter button shows only
 * on the last of three pages, including after paging back. Entering opens MainActivity on tab 0
 * and removes the guide. A second splash launch in the same test goes straight to MainActivity, so
 * the first start is remembered.
 */
package com.zalredor.leyu.ui.welcome;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Welcome guide: the first start shows three pages, the enter button on the last, enter opens the home tab; later starts skip it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void firstStartShowsTheGuideAndTheNextGoesStraightToMain() {
        AppRun.startBackend();
        Activity splash = AppRun.launch(SplashActivity.class);
        // The clock is moved on 3000 ms before the screen the splash started is read.
        AppRun.advance(3000);
        Activity welcome = AppRun.follow(splash);
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        View enter = welcome.findViewById(R.id.iv_enter_app);
        assertEquals(3, pager.getAdapter().getCount());
        // The button is hidden on pages 0 and 1 and shown only on page 2; moving back to 1 hides
        // it again.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);

        enter.performClick();
        Activity main = AppRun.follow(welcome);
        assertTrue(main instanceof MainActivity);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // the guide doesn't stay open under the main screen
        assertTrue(welcome.isFinishing());
        // The guide is gone from AppManager's activity list too, not just finishing.
        assertNull(AppManager.getInstance().findActivity(WelcomeActivity.class));

        // Second launch in the same test: with the guide already seen, the splash leads to
        // MainActivity.
        Activity again = AppRun.launch(SplashActivity.class);
        AppRun.advance(3000);
        assertTrue(AppRun.follow(again) instanceof MainActivity);
    }
}
