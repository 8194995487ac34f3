/*
 * Tests the game page and the background preloading of its resources, with a shadow that records
 * every WebView calling loadUrl. The first test opens the game from the member tab and checks the
 * token-carrying login URL and the page's loadSomeJs and pageReload calls. It also checks that
 * back finishes the game and restarts MainActivity on tab 2. The second finds preloader views by
 * URL prefix and checks that one is made only after sign-in and no more once the page reports its
 * resources loaded.
 */
package com.zalredor.leyu.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.base.webview.SmartWebView;
import com.zalredor.leyu.ui.game.view.activity.GameWebViewActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game page and resource preloading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameWebViewTest.RecordingWebView.class)
public class GameWebViewTest {

    /** Keeps every web view that loaded a page: the preloader's own is held by nothing else. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so entries would carry from one test to the next without the clear in setUp.
         */
        static final List<WebView> LOADED = new ArrayList<>();
        @RealObject
        WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            // Recorded after the real load, so getLastLoadedUrl already returns this url when
            // preloads filters. A view that loads twice is recorded twice.
            LOADED.add(real);
        }
    }

    private static final String PRELOAD = "https://api.wallet.example/user/auth/login?accessToken=";

    @Before
    public void setUp() {
        AppRun.startBackend();
        RecordingWebView.LOADED.clear();
    }

    /**
     * Filters by the last URL each view loaded. A recorded view that later loaded another page
     * stops counting, and a view recorded twice counts twice.
     */
    private static List<WebView> preloads() {
        List<WebView> found = new ArrayList<>();
        for (WebView view : RecordingWebView.LOADED) {
            if (shadowOf(view).getLastLoadedUrl().startsWith(PRELOAD)) {
                found.add(view);
            }
        }
        return found;
    }

    @Test
    public void gameOpensFromTheMemberTabLoadsItsScriptsAndBackGoesToTheMemberTab() {
        AppRun.signIn("13800070301", "abc12345");
        MainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_current_item", 2), MainActivity.class);
        main.findViewById(R.id.ll_game).performClick();
        Activity game = AppRun.follow(main);
        assertTrue(game instanceof GameWebViewActivity);
        SmartWebView page = game.findViewById(R.id.smart_web_view);
        // The game loads a login URL with the current access token appended, so it opens signed
        // in.
        assertEquals("https://api.app.example/user/auth/login?accessToken=" + AccountManager.getAccessToken(),
                shadowOf((WebView) page).getLastLoadedUrl());

        AppRun.callFromPage(page, "loadSomeJs", "");
        // loadSomeJs answers by evaluating script in the page whose text contains "success".
        assertTrue(shadowOf((WebView) page).getLastEvaluatedJavascript().contains("\"success\""));
        AppRun.callFromPage(page, "pageReload", "");
        // pageReload loads the same login path and token on a different host from the first load.
        assertEquals("https://api.app-service.example/user/auth/login?accessToken=" + AccountManager.getAccessToken(),
                shadowOf((WebView) page).getLastLoadedUrl());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back does more than finish: it starts MainActivity again with extra_current_item 2, the
        // member tab the game was opened from.
        assertEquals(2, back.getIntExtra("extra_current_item", -1));
    }

    @Test
    public void resourcesArePreloadedForASignedInUserUntilThePageReportsThemLoaded() {
        MainActivity main = AppRun.launch(MainActivity.class);
        // Without a signed-in user, launching main creates no preloader.
        assertEquals(0, preloads().size());

        AppRun.signIn("13800070302", "abc12345");
        // The preload is asynchronous after refreshHome, so the count is awaited for up to ten
        // seconds.
        main.refreshHome();
        AppRun.idleUntil(() -> preloads().size() == 1, 10000);
        assertEquals(1, preloads().size());
        AppRun.callFromPage(preloads().get(0), "pageResLoadSucFunc", "");
        // The page's pageResLoadSucFunc call stores the game_res_load_success flag.
        assertTrue(SpUtil.getBoolean(main, "game_res_load_success", false));

        main.refreshHome();
        AppRun.idle(1000);
        // With the flag stored, a second refresh adds no preloader, and the count is still one
        // after a second of idle.
        assertEquals(1, preloads().size());
    }
}
