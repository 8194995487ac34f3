/*
 * Robolectric tests for CommonWebViewActivity, opened by open() from another screen on the
 * backend's notice page. The tests check the accessToken header on loads, the page's routerFunc
 * calls and the result addresses. Router calls are made with AppRun.callFromPage, carrying a JSON
 * body built by route around the COUPONS intent address. Result addresses are fed straight to the
 * web view's client. open drains the queue of started activities, so each later
 * getNextStartedActivity sees only what the web screen itself starts.
 */
package com.zalredor.leyu.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.member.view.activity.OpenAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: token header, the page's router calls, result addresses after payment. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {

    /**
     * An intent address that names CouponsActivity as a component; it is the uri every route
     * sends.
     */
    private static final String COUPONS = "intent:#Intent;component=com.zalredor.leyu/.ui.member.view.activity.CouponsActivity;end";
    /**
     * Prefix of the result addresses the client acts on; the path after it names the outcome, such
     * as charge-success or set-password.
     */
    private static final String RESULT = "https://api.app.example/weibopay/result/";

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    private static CommonWebViewActivity open(Activity from) {
        // Every test opens the same backend notice page.
        CommonWebViewActivity.start(from, Server.baseUrl() + "/page/notice");
        CommonWebViewActivity web = (CommonWebViewActivity) AppRun.follow(from);
        // Drained until empty, so the first getNextStartedActivity a test makes isn't an intent
        // queued before the page opened.
        while (shadowOf(web).getNextStartedActivity() != null) {
            // earlier screens' requests
        }
        return web;
    }

    private static void route(CommonWebViewActivity web, String flag) {
        // Builds {"uri":"intent:…"} and puts flag, such as ,"isLogin":true, in front of the
        // closing brace.
        AppRun.callFromPage(web.mSmartWebView, "routerFunc", "{\"uri\":\"" + COUPONS + "\"" + flag + "}");
    }

    private static WebViewClient client(CommonWebViewActivity web) {
        // The client the activity set on its web view, called directly to hand it addresses.
        return shadowOf((WebView) web.mSmartWebView).getWebViewClient();
    }

    @Test
    public void signedInPageRoutesIntoTheAppAndAPaidChargeReturnsToTheMemberTab() {
        AppRun.signIn("13800070201", "abc12345");
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity web = open(main);
        assertEquals(Server.baseUrl() + "/page/notice", shadowOf((WebView) web.mSmartWebView).getLastLoadedUrl());
        // The token the app holds goes with the first load as its accessToken header.
        assertEquals(AccountManager.getAccessToken(), shadowOf((WebView) web.mSmartWebView).getLastAdditionalHttpHeaders().get("accessToken"));
        // a followed link to another host: loaded once, without the token
        assertTrue(client(web).shouldOverrideUrlLoading(web.mSmartWebView, "https://web.example/page"));
        assertNull(shadowOf((WebView) web.mSmartWebView).getLastAdditionalHttpHeaders().get("accessToken"));

        // With no flags and a signed-in user, the route opens CouponsActivity directly.
        route(web, "");
        assertEquals(CouponsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // A later checkState starts no second screen, so the route isn't run twice.
        web.mRouterFunc.checkState();
        assertNull(shadowOf(web).getNextStartedActivity());

        // the escrow page, once paid, leads to the charge result address
        assertTrue(client(web).shouldOverrideUrlLoading(web.mSmartWebView, RESULT + "charge-success?txSn=1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The result dialog shows at once and is gone after 1600 ms. By then the page is finishing
        // and the main screen's pager is on item 2, the member tab.
        AppRun.advance(1600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(web.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void routerAsksForLoginOrAnAccountAndResultPagesClose() {
        // No sign-in here, so the isLogin route must send the user to log in.
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity web = open(main);
        route(web, ",\"isLogin\":true");
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the routed address as extra_target_uri.
        assertEquals(COUPONS, login.getStringExtra("extra_target_uri"));

        // signed in, user info loaded, no escrow account yet: a dialog the user can't dismiss
        AppRun.signIn("13800070202", "abc12345");
        AccountManager.loadUserInfo(web);
        // Waits up to 10000 ms for loadUserInfo to mark the session logged in before routing.
        AppRun.idleUntil(() -> AppSession.getInstance().loggedIn, 10000);
        route(web, ",\"isOpenAccount\":true");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so the open-account button is the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_open_account).performClick();
        Intent account = shadowOf(web).getNextStartedActivity();
        assertEquals(OpenAccountActivity.class.getName(), account.getComponent().getClassName());
        // The open-account screen receives the same target address as the login screen did.
        assertEquals(COUPONS, account.getStringExtra("extra_target_uri"));
        web.mRouterFunc.checkState();
        assertNull(shadowOf(web).getNextStartedActivity());

        // payment password set: the account is checked again, then the page closes
        client(web).shouldOverrideUrlLoading(web.mSmartWebView, RESULT + "set-password");
        // set-password finishes only after the account check answers, hence the wait;
        // modify-password below finishes at once.
        assertTrue(AppRun.idleUntil(web::isFinishing, 10000));
        CommonWebViewActivity modify = open(main);
        client(modify).shouldOverrideUrlLoading(modify.mSmartWebView, RESULT + "modify-password");
        assertTrue(modify.isFinishing());

        // a page over an open screen routes back to it instead of opening it again
        Activity coupons = AppRun.launch(CouponsActivity.class);
        // This time the page is opened over a CouponsActivity that is already open.
        CommonWebViewActivity over = open(coupons);
        route(over, "");
        // Routing to the screen under it finishes the page, leaves that screen open and starts
        // nothing new.
        assertTrue(over.isFinishing());
        assertFalse(coupons.isFinishing());
        assertNull(shadowOf(over).getNextStartedActivity());
    }
}
