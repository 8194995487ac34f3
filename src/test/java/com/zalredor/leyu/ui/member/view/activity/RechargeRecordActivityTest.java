/*
 * Checks the recharge records list and its detail screen. A paid 100 recharge and an unpaid 50
 * give two rows, newest first, each with its status. Clicking the paid row opens
 * RechargeDetailActivity with the bank, card tail and status. An account with no recharges shows
 * only the title and the empty message.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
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

import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge records and detail. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void recordsListThePaidAndPendingChargesAndARowOpensItsDetail() {
        AppRun.signIn("13800110701", "abc12345");
        AppRun.openAccountWithCard("13800110701", "钱一", "110101199001011601", "6222021234563333", "ICBC");
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        assertTrue(Server.markPaid(api.submitRecharge("100").blockingFirst().data.redirectUrl));
        // This recharge is submitted and never paid, so it stays in process.
        api.submitRecharge("50").blockingFirst();
        RechargeRecordActivity records = AppRun.launch(RechargeRecordActivity.class);
        // The 100 row is the older one, so once it shows, the whole list has loaded.
        AppRun.idleUntil(() -> AppRun.texts(records).contains("¥100.00"), 8000);
        // newest first: the pending 50, then the paid 100
        List<String> rows = AppRun.texts(records);
        // The positions follow the flat text order from AppRun.texts: the first row's amount and
        // status are at 3–4 and the second row's at 7–8. A change to the row layout moves them.
        assertEquals(Arrays.asList("¥50.00", "处理中"), rows.subList(3, 5));
        assertEquals(Arrays.asList("¥100.00", "充值成功"), rows.subList(7, 9));
        ListView list = records.findViewById(R.id.list_view);
        // Position 1 is the older, paid 100 row.
        list.performItemClick(null, 1, 1);
        Activity detail = AppRun.follow(records);
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("100.00"), 8000);
        assertTrue(detail instanceof RechargeDetailActivity);
        assertTrue(AppRun.texts(detail).contains("工商银行(3333)"));
        assertTrue(AppRun.texts(detail).contains("充值成功"));
    }

    @Test
    public void noChargesShowTheEmptyPage() {
        AppRun.signIn("13800110702", "abc12345");
        RechargeRecordActivity records = AppRun.launch(RechargeRecordActivity.class);
        AppRun.idleUntil(() -> AppRun.texts(records).contains("暂无充值记录"), 8000);
        // Comparing the whole text list proves no rows were drawn.
        assertEquals(Arrays.asList("充值记录", "暂无充值记录"), AppRun.texts(records));
    }
}
