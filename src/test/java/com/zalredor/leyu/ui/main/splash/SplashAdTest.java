/*
 * Checks the splash ad across two starts. A MainActivity launch stores the server's splash image
 * URL under le_yu_splash_url in SpUtil. The next SplashActivity start shows the skip label, which
 * counts down one step per second of the clock and then leads through the guide to MainActivity.
 */
package com.zalredor.leyu.ui.main.splash;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.splash.activity.SplashActivity;
import com.zalredor.leyu.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Splash ad: the main screen stores the server's splash image, the next start shows it with the skip countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void storedSplashImageShowsOnTheNextStartWithCountdown() {
        AppRun.launch(MainActivity.class);
        // The URL is stored asynchronously after the main screen loads; the wait ends once the key
        // holds any value.
        AppRun.idleUntil(() -> SpUtil.getString(RuntimeEnvironment.getApplication(), "le_yu_splash_url") != null, 10000);
        assertEquals(Server.baseUrl() + "/img/splash.png", SpUtil.getString(RuntimeEnvironment.getApplication(), "le_yu_splash_url"));

        Activity splash = AppRun.launch(SplashActivity.class);
        TextView skip = splash.findViewById(R.id.tv_skip);
        AppRun.idleUntil(() -> skip.getVisibility() == View.VISIBLE, 10000);
        // The countdown starts at 2 and drops to 1 after 1000 ms; another 1000 ms ends the splash.
        assertEquals("跳过 2", skip.getText().toString());
        AppRun.advance(1000);
        assertEquals("跳过 1", skip.getText().toString());
        AppRun.advance(1000);
        Activity main = AppRun.passGuide(AppRun.follow(splash));
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }
}
