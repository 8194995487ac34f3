/*
 * Walks the app's start: it launches SplashActivity, advances the clock three seconds and follows
 * to the next activity. If that activity is WelcomeActivity, it shows the guide and passes it.
 * show saves a screenshot and prints the visible texts of each screen reached. The screen system
 * property names an extra activity class to launch at the end.
 */
package com.zalredor.leyu.start;

import android.app.Activity;
import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.ui.splash.activity.SplashActivity;
import com.zalredor.leyu.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the launcher activity, advances the clock past the splash, taps enter on the welcome guide
 * of the first start, and for each screen shown prints its activity class and visible texts and
 * saves a PNG under target/screens/.
 * -Dscreen=&lt;activity class&gt; opens that activity after the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    @Test
    public void start() throws Exception {
        AppRun.startBackend();
        Activity splash = AppRun.launch(SplashActivity.class);
        show(splash);
        // The advanced clock must cover the splash delay, after which follow reads the activity
        // the splash started.
        AppRun.advance(3000);
        Activity main = AppRun.follow(splash);
        if (main instanceof WelcomeActivity) {
            show(main);
            main = AppRun.passGuide(main);
        }
        // main is null when passing the guide yields no activity; then only the earlier screens
        // are shown.
        if (main != null) {
            AppRun.idle(1500);
            show(main);
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen);
            Activity opened = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), type), type);
            AppRun.idle(1500);
            show(opened);
        }
    }

    private static void show(Activity activity) throws Exception {
        File png = AppRun.savePng(activity, new File("target/screens"));
        System.out.println("== " + activity.getClass().getName() + " (" + png + ")");
        for (String text : AppRun.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
