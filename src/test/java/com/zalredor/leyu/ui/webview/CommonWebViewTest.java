package com.zalredor.leyu.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.member.view.activity.OpenAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 web pages: token header, the page's router calls, result addresses after payment. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {

    private static final String COUPONS = "intent:#Intent;component=com.zalredor.leyu/.ui.member.view.activity.CouponsActivity;end";

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    private static CommonWebViewActivity open(Activity from, String url) {
        CommonWebViewActivity.start(from, url);
        return (CommonWebViewActivity) AppRun.follow(from);
    }

    @Test
    public void signedInPageRoutesIntoTheAppAndAPaidChargeReturnsToTheMemberTab() {
        AppRun.signIn("13800070201", "abc12345");
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity web = open(main, Server.baseUrl() + "/page/notice");
        ShadowWebView page = shadowOf((WebView) web.mSmartWebView);
        assertEquals(Server.baseUrl() + "/page/notice", page.getLastLoadedUrl());
        assertEquals(AccountManager.getAccessToken(), page.getLastAdditionalHttpHeaders().get("accessToken"));

        AppRun.callFromPage(web.mSmartWebView, "routerFunc", "{\"uri\":\"" + COUPONS + "\"}");
        assertEquals(CouponsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // the escrow page, once paid, leads to the charge result address
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.mSmartWebView,
                "https://api.app.example/weibopay/result/charge-success?txSn=1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRun.advance(1600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(web.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void routerAsksForLoginOrAnAccountAndResultPagesClose() {
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity web = open(main, Server.baseUrl() + "/page/welfare");
        AppRun.callFromPage(web.mSmartWebView, "routerFunc", "{\"uri\":\"" + COUPONS + "\",\"isLogin\":true}");
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(COUPONS, login.getStringExtra("extra_target_uri"));

        // signed in, user info loaded, no escrow account yet: a dialog the user can't dismiss
        AppRun.signIn("13800070202", "abc12345");
        AccountManager.loadUserInfo(web);
        AppRun.idle(1000);
        AppRun.callFromPage(web.mSmartWebView, "routerFunc", "{\"uri\":\"" + COUPONS + "\",\"isOpenAccount\":true}");
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        assertFalse(shadowOf(open).isCancelable());
        open.findViewById(R.id.btn_open_account).performClick();
        Intent account = shadowOf(web).getNextStartedActivity();
        assertEquals(OpenAccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(COUPONS, account.getStringExtra("extra_target_uri"));

        // setting the payment password: the account is checked again, then the page closes
        ShadowWebView page = shadowOf((WebView) web.mSmartWebView);
        page.getWebViewClient().shouldOverrideUrlLoading(web.mSmartWebView, "https://api.app.example/weibopay/result/set-password");
        AppRun.idle(1000);
        assertTrue(web.isFinishing());
        CommonWebViewActivity modify = open(main, Server.baseUrl() + "/page/notice");
        shadowOf((WebView) modify.mSmartWebView).getWebViewClient().shouldOverrideUrlLoading(modify.mSmartWebView,
                "https://api.app.example/weibopay/result/modify-password");
        assertTrue(modify.isFinishing());

        // a page over an open screen routes back to it instead of opening it again
        Activity coupons = AppRun.launch(CouponsActivity.class);
        CommonWebViewActivity over = open(coupons, Server.baseUrl() + "/page/notice");
        while (shadowOf(over).getNextStartedActivity() != null) {
            // earlier screens' requests
        }
        AppRun.callFromPage(over.mSmartWebView, "routerFunc", "{\"uri\":\"" + COUPONS + "\"}");
        assertTrue(over.isFinishing());
        assertFalse(coupons.isFinishing());
        assertEquals(null, shadowOf(over).getNextStartedActivity());
    }
}
