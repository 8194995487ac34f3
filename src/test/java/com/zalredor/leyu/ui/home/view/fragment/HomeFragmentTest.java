/*
 * Checks the home tab across the user's states (logged out, signed in without an escrow account,
 * with an account), the masking of amounts and where each tap leads. The helpers call main()
 * afresh after every change of state, so the tab loads again. tap drains earlier intents, clicks,
 * waits and returns only the screen the click asked for. text and shown look views up inside the
 * HomeFragment's own view, found by home.
 */
package com.zalredor.leyu.ui.home.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.model.api.HomeApi;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;
import com.zalredor.leyu.ui.home.view.activity.AssetsDetailActivity;
import com.zalredor.leyu.ui.home.view.activity.CurrentDepositsActivity;
import com.zalredor.leyu.ui.home.view.activity.EarningsActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.view.activity.BindBankCardActivity;
import com.zalredor.leyu.ui.member.view.activity.MessageCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.member.view.activity.WithdrawActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: home/info and not-read-message in its three states, amounts hidden and kept, each tap's gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppRun.freshProcess();
    }

    private static MainActivity main() {
        MainActivity main = AppRun.launch(MainActivity.class);
        // The 1.5 s idle lets the home tab's requests reply before anything is read.
        AppRun.idle(1500);
        return main;
    }

    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Takes the view of the first HomeFragment among the activity's fragments and fails
            // the test if none is attached.
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** Taps a view on the home tab and returns the screen it asked for (null if none). */
    private static Intent tap(MainActivity main, int id) {
        // Moves the clock on 600 ms and drains earlier intents. It then clicks and idles 800 ms so
        // any request the click makes can reply before the next queued intent is returned.
        AppRun.advance(600);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests and screens asked for earlier
        }
        home(main).findViewById(id).performClick();
        AppRun.idle(800);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) home(main).findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return home(main).findViewById(id).isShown();
    }

    @Test
    public void loggedOutThenWithoutAccountThenWithAccount() {
        MainActivity main = main();
        // At launch the main pager shows item 0, the home tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("注册领78元红包", text(main, R.id.btn_register));
        assertTrue(AppRun.texts(main).containsAll(Arrays.asList("5.5%+1.0%", "6.0%~9.5%", "新手专享加息")));
        assertFalse(shown(main, R.id.ll_recharge_withdraw));
        assertFalse(shown(main, R.id.rl_home_notice));
        assertTrue(shown(main, R.id.rl_banner));
        assertEquals(RegisterPhoneActivity.class.getName(), tap(main, R.id.btn_register).getComponent().getClassName());
        // Even logged out, the current-deposit row opens CurrentDepositsActivity.
        assertEquals(CurrentDepositsActivity.class.getName(), tap(main, R.id.rl_current_deposit).getComponent().getClassName());

        AppRun.signIn("13800009101", "abc12345");
        main = main();
        assertEquals("开通存管账户，享新手加息", text(main, R.id.btn_register));
        assertTrue(shown(main, R.id.home_account_sina));
        assertFalse(shown(main, R.id.ll_recharge_withdraw));
        // Without an escrow account, the register button starts no screen. It shows a dialog that
        // cannot be cancelled instead.
        assertEquals(null, tap(main, R.id.btn_register));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        MemberApi member = RetrofitClient.createService(MemberApi.class);
        member.openAccount("张三", "110101199001019101").blockingFirst();
        // The session is cleared before the relaunch, so the home tab reads the newly opened
        // account.
        AppSession.getInstance().clear();
        main = main();
        assertTrue(shown(main, R.id.ll_home_header_login));
        assertTrue(shown(main, R.id.ll_recharge_withdraw));
        assertTrue(AppRun.texts(main).contains("平台运营公告：资金由存管账户管理"));
        // the welcome message is unread
        assertEquals(R.drawable.home_has_msg_white, shadowOf(((ImageView) home(main).findViewById(R.id.home_message_white)).getDrawable()).getCreatedFromResId());
        // an account without a card is sent to bind one before recharging
        assertEquals(BindBankCardActivity.class.getName(), tap(main, R.id.tv_recharge).getComponent().getClassName());
        // with a card but the escrow payment-password page left unpaid, the next tap opens that page
        String txId = member.bindBankCard("张三", "13800009101", "6222020000009101", "ICBC", "北京市", "北京市").blockingFirst().data.id;
        member.proceedBindCard(txId, Server.lastSms("13800009101")).blockingFirst();
        AppSession.getInstance().clear();
        main = main();
        Intent page = tap(main, R.id.tv_recharge);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The load_url must be the newest entry in the list of pending payments.
        assertEquals(Server.pendingPayments().get(Server.pendingPayments().size() - 1), page.getStringExtra("load_url"));
    }

    @Test
    public void amountsTheirMaskAndWhereEachTapLeads() {
        AppRun.signInWithAccount("13800009102", "abc12345", "110101199001019102", "10000");
        Server.markPaid(RetrofitClient.createService(TimeDepositApi.class).createOrder(0, "3000", "").blockingFirst().data.redirectUrl);
        Server.advanceDays(1);
        MainActivity main = main();
        // 7000 at 2.5% and 3000 at 5.5%+1.0% for one day: 0.48 + 0.53
        assertEquals("10001.01", text(main, R.id.tv_total_assets));
        assertEquals("1.01", text(main, R.id.tv_yesterday_earnings));
        assertEquals("1.01", text(main, R.id.tv_total_interest));
        assertEquals("10001.01", text(main, R.id.tv_total_currents));
        assertEquals("0.00", text(main, R.id.tv_total_times));

        // The eye icon masks amounts as ****. A fresh MainActivity keeps the mask, and a second
        // tap restores the figures.
        home(main).findViewById(R.id.iv_money_show).performClick();
        assertEquals("****", text(main, R.id.tv_total_assets));
        main = main();
        assertEquals("****", text(main, R.id.tv_total_currents));
        home(main).findViewById(R.id.iv_money_show).performClick();
        assertEquals("10001.01", text(main, R.id.tv_total_assets));

        assertEquals(RechargeActivity.class.getName(), tap(main, R.id.tv_recharge).getComponent().getClassName());
        assertEquals(WithdrawActivity.class.getName(), tap(main, R.id.tv_withdraw).getComponent().getClassName());
        assertEquals(MessageCenterActivity.class.getName(), tap(main, R.id.home_message_white).getComponent().getClassName());
        Intent assets = tap(main, R.id.ll_total_assets);
        assertEquals(AssetsDetailActivity.class.getName(), assets.getComponent().getClassName());
        // AssetsDetailActivity opens at page_index 0, the first tab.
        assertEquals(0, assets.getIntExtra("page_index", -1));
        assertEquals(EarningsActivity.class.getName(), tap(main, R.id.tv_yesterday_earnings).getComponent().getClassName());
        assertEquals(CurrentDepositsActivity.class.getName(), tap(main, R.id.rl_current_deposit_account).getComponent().getClassName());
        // the first banner and the first notice open their pages
        ViewGroup pager = (ViewGroup) ((ViewGroup) home(main).findViewById(R.id.banner_view)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(Server.baseUrl() + "/page/welfare", banner.getStringExtra("load_url"));
        ViewGroup notices = home(main).findViewById(R.id.vf_notice);
        notices.getChildAt(0).performClick();
        assertEquals(Server.baseUrl() + "/page/notice", shadowOf(main).getNextStartedActivity().getStringExtra("load_url"));

        // a payload without the current and fixed sections still shows the amounts it has
        HomeInfoResp partial = RetrofitClient.createService(HomeApi.class).getHomeInfo().blockingFirst();
        // With current and fixed set to null, the payload goes straight to showHomeInfo. Total
        // assets stay 10001.01, while the currents total falls to 7000.48, the balance without the
        // current product's 3000.53.
        partial.data.current = null;
        partial.data.fixed = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) ((HomeFragment) f).showHomeInfo(partial);
        assertEquals("10001.01", text(main, R.id.tv_total_assets));
        assertEquals("7000.48", text(main, R.id.tv_total_currents));
    }
}
