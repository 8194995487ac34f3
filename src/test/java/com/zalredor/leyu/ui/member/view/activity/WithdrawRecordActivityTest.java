/*
 * Checks the withdraw-record list and the detail screen that each row opens, using records created
 * through the member API before launch. One test builds a balance with a paid recharge, adds a
 * paid fast withdrawal and an unpaid general one, then reads the rows and opens both details. The
 * other test launches with no active network. Rows are located by position in the activity's flat
 * text list, so layout order matters.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw records and detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void recordsListThePaidAndPendingPayoutsAndARowOpensItsDetail() {
        AppRun.signIn("13800110801", "abc12345");
        AppRun.openAccountWithCard("13800110801", "冯二", "110101199001011701", "6222021234563333", "ICBC");
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        assertTrue(Server.markPaid(api.submitRecharge("1000").blockingFirst().data.redirectUrl));
        assertTrue(Server.markPaid(api.submitWithdraw("100", "FAST").blockingFirst().data.redirectUrl));
        api.submitWithdraw("50", "GENERAL").blockingFirst();
        WithdrawRecordActivity records = AppRun.launch(WithdrawRecordActivity.class);
        // The paid 100 row appearing means the list reply has been rendered.
        AppRun.idleUntil(() -> AppRun.texts(records).contains("¥100.00"), 8000);
        // newest first: the pending 50, then the paid 100
        List<String> rows = AppRun.texts(records);
        // The first three texts come before the rows, so the first row's amount and status sit at
        // 3 and 4; each row spans four texts, which puts the second row at 7 and 8.
        assertEquals(Arrays.asList("¥50.00", "处理中"), rows.subList(3, 5));
        assertEquals(Arrays.asList("¥100.00", "提现成功"), rows.subList(7, 9));
        ListView list = records.findViewById(R.id.list_view);
        // Position 1 is the older, paid withdrawal, so its detail shows the card tail and the
        // success status.
        list.performItemClick(null, 1, 1);
        Activity detail = AppRun.follow(records);
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("100.00"), 8000);
        assertTrue(detail instanceof WithdrawDetailActivity);
        assertTrue(AppRun.texts(detail).contains("工商银行(3333)"));
        assertTrue(AppRun.texts(detail).contains("提现成功"));
        // the pending one: its green line ends halfway between the second and third step
        list.performItemClick(null, 0, 0);
        Activity pending = AppRun.follow(records);
        AppRun.idleUntil(() -> AppRun.texts(pending).contains("50.00"), 8000);
        // Drawing the scroll view into a bare Canvas makes its shadow record each drawLine in
        // order, so the lines' end points can be compared without a screen.
        Canvas canvas = new Canvas();
        pending.findViewById(R.id.sv).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // The tolerance of 1 allows for rounding in the float coordinates.
        assertEquals((drawn.getDrawnLine(0).stopY + drawn.getDrawnLine(2).stopY) / 2, drawn.getDrawnLine(1).stopY, 1);
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorPage() {
        AppRun.signIn("13800110802", "abc12345");
        // Clearing the active network makes the device report no connection, and the error text is
        // checked right after launch with no wait.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WithdrawRecordActivity records = AppRun.launch(WithdrawRecordActivity.class);
        assertTrue(AppRun.texts(records).contains("加载失败，点击重试"));
    }
}
