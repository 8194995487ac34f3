/*
 * Checks the app's start path and the main screen's tab behaviour under Robolectric. The splash
 * tests move the clock past the splash delay and check where control goes: through the guide to
 * MainActivity, and exactly once even after the splash was paused and resumed. The MainActivity
 * tests check tab selection from a new Intent and from the tab bar, that refreshHome survives a
 * recreate, and the double-back exit window.
 */
package com.zalredor.leyu.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.splash.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start and main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void splashLeadsToMainWithTheHomeTabFromTheServer() {
        Activity splash = AppRun.launch(SplashActivity.class);
        AppRun.advance(3000);
        // follow returns the activity the splash started and passGuide moves past the guide
        // screen, so main is whatever finally opens.
        Activity main = AppRun.passGuide(AppRun.follow(splash));
        assertTrue(main instanceof MainActivity);
        // The idle gives the splash time to finish itself after starting the next screen.
        AppRun.idle(1500);
        assertTrue(splash.isFinishing());
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        // the current-deposit rate the server's data file gives reaches the home tab
        assertTrue(AppRun.texts(main).contains("5.5%+1.0%"));
    }

    @Test
    public void splashLeftAndReturnedToWithinTwoSecondsOpensTheNextScreenOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The full pause, stop, restart and resume cycle must not schedule a second launch.
        controller.pause().stop().restart().resume();
        AppRun.advance(3000);
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        // The first call took the single started Intent; null here proves there was no second one.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void refreshHomeAfterARecreateReachesTheShownHomeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle(500);
        controller.recreate();
        // There are no asserts: the test passes if refreshHome runs on the recreated activity
        // without throwing.
        controller.get().refreshHome();
    }

    @Test
    public void newIntentSelectsTheTabItNames() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppRun.idle(500);
        // newIntent delivers the Intent to the running activity, which must switch the pager to
        // the item the extra names.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("extra_current_item", 2));
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void tabBarSwitchesPagesAndASecondBackWithinTwoSecondsExits() {
        MainActivity main = AppRun.launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_main);
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        // Child 1 of the tab bar is the second tab; clicking it must move the pager and mark that
        // tab selected.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // the app times the presses by the wall clock
        AppRun.idle(2100);
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes inside the window after the previous one, so the activity finishes.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
