/*
 * Exercises the current-deposit screens under Robolectric: the account page reached from home, the
 * paged bid list, the have-bid list, the pending-borrower list and a borrower page opened from a
 * router link. Tests set up state first with signInWithAccount, buyCurrent and Server.advanceDays,
 * and only then open screens, which load their figures when they start. Paging is driven by
 * pullUp, and row counts before and after each pull show where a page ends. Clicked rows are
 * checked through the intent they queue, read with shadowOf.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.util.UrlRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The current deposit (乐鱼宝) screens: its account (current/detail), its list with paging
 * (current/list), the have-bid list, pending assets (product/borrowers), the borrower page.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentDepositTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppRun.freshProcess();
    }

    /** The home tab (which loads the user's account state) and then the tapped row's screen. */
    private static Activity fromHome(int row) {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.idle(1000);
        // Draining the queued intents leaves only the one the row click starts for AppRun.follow.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests at start
        }
        main.findViewById(row).performClick();
        return AppRun.follow(main);
    }

    /** Buys the current product: the stand-in's order of it, paid on the escrow page. */
    private static void buyCurrent(String amount) {
        // Paying the order's redirectUrl records the purchase before any screen loads.
        Server.markPaid(RetrofitClient.createService(TimeDepositApi.class).createOrder(0, amount, "").blockingFirst().data.redirectUrl);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.idle(200);
        // Returns the intent the click queued, or null if it started nothing. The 200 ms idle lets
        // the click's work run first.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Drags the list up past its end, as a user asks for the next page. */
    private static void pullUp(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        // Selecting the last row first puts the list at its end, so the upward drag that follows
        // asks for the next page rather than scrolling.
        list.setSelection(list.getCount() - 1);
        AppRun.idle(100);
        View refresh = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y=300, moves from 280 to 0 in steps of 20 (15 moves) and lifts at
        // 0, a 300-pixel upward drag. All events share one timestamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        // The one-second idle lets the page request reply before the caller counts rows.
        AppRun.idle(1000);
    }

    @Test
    public void currentAccountLeadsToItsBidsAndBorrowers() {
        AppRun.signInWithAccount("13800009201", "abc12345", "110101199001019201", "10000");
        buyCurrent("3000");
        Server.advanceDays(1);
        Activity account = fromHome(R.id.rl_current_deposit_account);
        assertTrue(account instanceof CurrentDepositsActivity);
        assertTrue(account.findViewById(R.id.ll_account_head).isShown());
        // 7000 at 2.5% and 3000 at 5.5%+1.0% for one day: 0.48 + 0.53
        assertEquals("10001.01", text(account, R.id.tv_total_balance));
        // Yesterday's interest is the 1.01 alone. The 3000 shows unchanged, while the balance
        // carries its own 0.48.
        assertEquals("1.01", text(account, R.id.tv_yesterday_interest));
        assertEquals("3000.00", text(account, R.id.tv_currentBalance));
        assertEquals("7000.48", text(account, R.id.tv_balance));
        assertEquals("已竞购资金(预期年化5.5%+1.0%)", text(account, R.id.tv_have_bid));

        Intent earnings = tap(account, R.id.ll_total_interest);
        assertEquals(EarningsActivity.class.getName(), earnings.getComponent().getClassName());
        // Both interest rows open EarningsActivity at page_index 1. A value of -1 would mean the
        // extra is missing.
        assertEquals(1, earnings.getIntExtra("page_index", -1));
        assertEquals(1, tap(account, R.id.ll_current_interest).getIntExtra("page_index", -1));
        account.findViewById(R.id.ll_have_bid).performClick();
        Activity haveBid = AppRun.follow(account);
        // the figure handed on in the header, and the bid lent to the first borrower with room
        assertEquals(2, Collections.frequency(AppRun.texts(haveBid), "3000.00"));

        account.findViewById(R.id.rl_deposit_un_match_assets).performClick();
        Activity pending = AppRun.follow(account);
        // The pending-asset list shows a masked name, the term and the amount of each borrower.
        assertTrue(AppRun.texts(pending).containsAll(Arrays.asList("王**", "12个月", "200000.00")));
        // the six borrowers fit one page: asking for more adds none
        ListView borrowers = pending.findViewById(R.id.list_view);
        pullUp(pending);
        assertEquals(6, borrowers.getAdapter().getCount());
        // Clicking position 1 must queue a load_url that ends with that row's sn.
        borrowers.performItemClick(null, 1, 1);
        String sn = ((TimeDepositBorrowerResp.DataResp) borrowers.getItemAtPosition(1)).sn;
        assertTrue(shadowOf(pending).getNextStartedActivity().getStringExtra("load_url").endsWith("&loanSn=" + sn));
    }

    @Test
    public void bidListsPageReloadOnReturnAndOpenTheirLoans() {
        AppRun.signInWithAccount("13800009202", "abc12345", "110101199001019202", "100");
        // Eleven purchases of 1 from a charge of 100 give 11.00. That is one more bid than a first
        // page of ten holds.
        for (int i = 0; i < 11; i++) {
            buyCurrent("1");
        }
        AppRun.launch(MainActivity.class);
        // The activity is built through a controller so the test can later pause and resume the
        // same instance.
        ActivityController<CurrentDepositActivity> controller = Robolectric.buildActivity(CurrentDepositActivity.class).setup();
        AppRun.idle(800);
        CurrentDepositActivity current = controller.get();
        ListView list = current.findViewById(R.id.list_view);
        assertEquals("11.00", text(current, R.id.tv_current_money));
        // Two header rows plus the first page of ten bids.
        assertEquals(2 + 10, list.getCount());
        pullUp(current);
        assertEquals(2 + 11, list.getCount());
        pullUp(current);
        // A second pull adds nothing once all eleven bids are shown.
        assertEquals(2 + 11, list.getCount());
        // two header rows come before the first bid
        list.performItemClick(null, 2, 2);
        String sn = ((CurrentDataResp.DataResp.ListResp) list.getItemAtPosition(2)).loanSn;
        assertTrue(shadowOf(current).getNextStartedActivity().getStringExtra("load_url").endsWith("&loanSn=" + sn));

        // back from another screen after one more bid: the list starts again from its first page
        buyCurrent("1");
        // After one more purchase, pausing and resuming reloads the screen. The total reads 12.00
        // = 11 + 1, but the list holds only the first page of ten again.
        controller.pause().resume();
        AppRun.idle(800);
        assertEquals("12.00", text(current, R.id.tv_current_money));
        assertEquals(2 + 10, list.getCount());

        // The balance extra fills the header figure. The list itself shows ten bids, then the
        // other two after one pull.
        Intent intent = new Intent(current, HaveBidActivity.class).putExtra("balance", "12.00");
        Activity haveBid = AppRun.launch(intent, HaveBidActivity.class);
        ListView bids = haveBid.findViewById(R.id.list_view);
        assertEquals(10, bids.getCount());
        pullUp(haveBid);
        assertEquals(12, bids.getCount());
        // no header rows here: the first row is the first bid
        bids.performItemClick(null, 0, 0);
        sn = ((CurrentDataResp.DataResp.ListResp) bids.getItemAtPosition(0)).loanSn;
        assertTrue(shadowOf(haveBid).getNextStartedActivity().getStringExtra("load_url").endsWith("&loanSn=" + sn));
    }

    @Test
    public void withoutBidsBothListsShowTheirEmptyPage() {
        AppRun.signInWithAccount("13800009203", "abc12345", "110101199001019203", "100");
        AppRun.launch(MainActivity.class);
        CurrentDepositActivity current = AppRun.launch(CurrentDepositActivity.class);
        // With no bids, the empty page's recharge button shows, and tapping it queues
        // RechargeActivity.
        assertTrue(current.findViewById(R.id.btn_empty_recharge).isShown());
        assertTrue(AppRun.texts(current).contains("活期资金随存随取，按日计息，匹配优质借款项目。"));
        current.findViewById(R.id.btn_empty_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.texts(AppRun.launch(HaveBidActivity.class)).contains("暂无已竞购的资产"));
    }

    @Test
    public void theBorrowerPageOpensFromALink() {
        // a web page's router link, as a page that lists borrowers sends it
        MainActivity main = AppRun.launch(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests at start
        }
        // The intent: URI names the component. UrlRouter starts that activity, and AppRun.follow
        // returns it.
        UrlRouter.routeUrl(main, "intent:#Intent;component=com.zalredor.leyu/.ui.home.view.activity.BorrowerDetailActivity;end");
        Activity borrower = AppRun.follow(main);
        assertTrue(borrower instanceof BorrowerDetailActivity);
        assertTrue(AppRun.texts(borrower).containsAll(Arrays.asList("借款人信息", "借款用途", "还款保障")));
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        Activity account = fromHome(R.id.rl_current_deposit);
        // Without a sign-in the page shows its logged-out header but still the product's rate
        // text, and topping up leads to LoginActivity.
        assertTrue(account.findViewById(R.id.ll_account_no_head).isShown());
        assertEquals("已竞购资金(预期年化5.5%+1.0%)", text(account, R.id.tv_have_bid));
        assertEquals(LoginActivity.class.getName(), tap(account, R.id.tv_top_up_immediately).getComponent().getClassName());
    }
}
