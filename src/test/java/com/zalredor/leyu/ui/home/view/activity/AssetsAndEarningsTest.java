/*
 * Drives the asset-ledger and earnings screens end to end under Robolectric. Each test first
 * builds the account's state, mostly through investedUser, and only then opens a screen from the
 * home tab with fromHome. It switches pager tabs with tab and reads what is on screen with texts.
 * setUp runs before every test, so each one starts with the backend up and a fresh process. The
 * figures asserted follow from the purchases and the two days advanced before any screen loads.
 */
package com.zalredor.leyu.ui.home.view.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.pager.PagerFragmentAdapter;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The asset ledger's tabs (account-log/list) and the earnings tabs with expandable rows (profit/lists). */
@RunWith(RobolectricTestRunner.class)
public class AssetsAndEarningsTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppRun.freshProcess();
    }

    /** 10000 charged, 3000 into the current product, 1000 into the 1-month deposit, two days on. */
    private static void investedUser(String mobile, String idCardNo) {
        AppRun.signInWithAccount(mobile, "abc12345", idCardNo, "10000");
        // The first createOrder argument picks the product. Here 0 is the current product and 1
        // the deposit. Each order's redirectUrl is marked paid so that the purchase is recorded.
        TimeDepositApi api = RetrofitClient.createService(TimeDepositApi.class);
        Server.markPaid(api.createOrder(0, "3000", "").blockingFirst().data.redirectUrl);
        Server.markPaid(api.createOrder(1, "1000", "").blockingFirst().data.redirectUrl);
        // Days are advanced only after both payments, so the two days of interest accrue on the
        // new holdings.
        Server.advanceDays(2);
    }

    private static Activity fromHome(int id) {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.idle(1000);
        // Each getNextStartedActivity call removes one queued intent. The empty loop drains every
        // screen asked for at launch, so AppRun.follow sees only the one the click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests at start
        }
        main.findViewById(id).performClick();
        return AppRun.follow(main);
    }

    /** Opens tab i and returns its page. */
    private static View tab(Activity activity, int i) {
        // The tab strip's first child holds one view per tab, so its child i is tab i.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(i).performClick();
        AppRun.idle(1000);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The page comes from the adapter's fragments list at the same index, so tab i maps to
        // fragment i.
        return ((PagerFragmentAdapter) pager.getAdapter()).fragments.get(i).getView();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count, and isShown checks every ancestor. The walk still descends
        // into a hidden group, but nothing inside it is collected. The order is depth-first, which
        // fixes the indices the tests read.
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void ledgerTabsShowEachAccountsRecords() {
        investedUser("13800009301", "110101199001019301");
        Activity ledger = fromHome(R.id.ll_total_assets);
        assertTrue(ledger instanceof AssetsDetailActivity);
        // balance 6000 at 2.5% and current 3000 at 6.5%: 0.41 + 0.53 a day; the deposit pays at its end
        View all = tab(ledger, 0);
        // 0.41 + 0.53 is 0.94 a day, or 1.88 over two days. Added to the 10000 charged, that gives
        // 10001.88, the second shown text on the page.
        assertEquals("¥10001.88", texts(all).get(1));
        // newest first: two days of interest, the deposit, the current product, the charge
        assertEquals(9, ((ListView) all.findViewById(R.id.list_view)).getCount());
        // subList(2, 8) takes six texts. Dropping the date strings (four digits and a dash) leaves
        // a label and an amount for each of the two newest rows, the current product's 0.53 before
        // the balance's 0.41.
        assertEquals(Arrays.asList("收益", "+0.53", "收益", "+0.41"), texts(all).subList(2, 8).stream()
                .filter(t -> !t.matches("\\d{4}-.*")).collect(java.util.stream.Collectors.toList()));
        // On the balance tab, 6000 plus two days of 0.41 gives 6000.82.
        assertEquals(Arrays.asList("合计(元)", "¥6000.82"), texts(tab(ledger, 1)).subList(0, 2));
        List<String> current = texts(tab(ledger, 2));
        // 3000 plus two days of 0.53 gives 3001.06.
        assertEquals("¥3001.06", current.get(1));
        assertEquals(3, ((ListView) tab(ledger, 2).findViewById(R.id.list_view)).getCount());
        // The deposit tab still shows 1000.00, since the deposit pays only at its end.
        assertEquals(Arrays.asList("合计(元)", "¥1000.00", "投资"), texts(tab(ledger, 3)).subList(0, 3));
    }

    @Test
    public void earningsRowsExpandOneAtATime() {
        investedUser("13800009302", "110101199001019302");
        Activity earnings = fromHome(R.id.tv_yesterday_earnings);
        assertTrue(earnings instanceof EarningsActivity);
        View all = tab(earnings, 0);
        // Two days of 0.94 give 1.88, and there is one row per day.
        assertEquals("¥1.88", ((TextView) all.findViewById(R.id.tv_earn_money)).getText().toString());
        ListView list = all.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("+0.94", ((TextView) first.findViewById(R.id.tv_earnings_money)).getText().toString());
        // Every row starts collapsed.
        assertFalse(first.findViewById(R.id.ll_capital_second).isShown());

        first.findViewById(R.id.rl_capital_first).performClick();
        AppRun.idle(200);
        // Rows are looked up again through the list after each click, rather than through the
        // saved first and second references.
        assertTrue(list.getChildAt(0).findViewById(R.id.ll_capital_second).isShown());
        // The first day's row splits into the current side, earning 0.94, and the deposit, which
        // earns 0.00 until it ends.
        assertEquals(Arrays.asList("活期", "9000.41", "0.94", "定期", "1000.00", "0.00"),
                texts(list.getChildAt(0).findViewById(R.id.ll_capital_second)));
        list.getChildAt(1).findViewById(R.id.rl_capital_first).performClick();
        AppRun.idle(200);
        // Opening the second row closes the first, so at most one row is open.
        assertFalse(list.getChildAt(0).findViewById(R.id.ll_capital_second).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.ll_capital_second).isShown());
        list.getChildAt(1).findViewById(R.id.rl_capital_first).performClick();
        AppRun.idle(200);
        // Tapping an open row again closes it.
        assertFalse(list.getChildAt(1).findViewById(R.id.ll_capital_second).isShown());

        // the balance tab splits a day into the balance and the current product
        ListView balance = tab(earnings, 1).findViewById(R.id.list_view);
        balance.getChildAt(0).findViewById(R.id.rl_capital_first).performClick();
        AppRun.idle(200);
        // On the balance tab the day splits as 0.41 on the balance and 0.53 on the 3000 in the
        // current product.
        assertEquals(Arrays.asList("余额", "6000.41", "0.41", "活期", "3000.00", "0.53"),
                texts(balance.getChildAt(0).findViewById(R.id.ll_capital_second)));
    }

    @Test
    public void emptyTabsSayWhatIsMissingAndWhereToGetIt() {
        // This user is signed in without charging or investing, so every tab is empty.
        AppRun.signIn("13800009303", "abc12345");
        Activity ledger = AppRun.launch(AssetsDetailActivity.class);
        assertEquals(Arrays.asList("暂无青禾宝流水哦～"), texts(tab(ledger, 2).findViewById(R.id.tv_empty_desc)));
        assertEquals(Arrays.asList("暂无青禾定期流水哦～"), texts(tab(ledger, 3).findViewById(R.id.tv_empty_desc)));

        Activity earnings = AppRun.launch(EarningsActivity.class);
        View balance = tab(earnings, 1).findViewById(R.id.btn_empty_option);
        assertEquals("去充值", ((TextView) balance).getText().toString());
        balance.performClick();
        // Each empty page's button queues its own screen: recharge on the balance tab, fixed
        // deposits on the third.
        assertEquals(RechargeActivity.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
        View third = tab(earnings, 2).findViewById(R.id.btn_empty_option);
        assertEquals("去投资", ((TextView) third).getText().toString());
        third.performClick();
        assertEquals(TimeDepositActivity.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
    }
}
