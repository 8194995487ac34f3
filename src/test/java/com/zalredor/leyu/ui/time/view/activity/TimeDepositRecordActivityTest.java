/*
 * Robolectric tests for the investment record list, an investment's detail and the list of
 * borrowers it was lent to. Each test first calls invested, which signs in a new account and,
 * through the API, matches the coupon for 1000 on product 2, creates the order and marks it paid.
 * The record screens therefore load exactly one held investment. openDetail then reaches the
 * detail screen through the list's first record row. The detail screen in turn opens the borrower
 * list.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Investment records, an investment's detail, the borrowers it is matched to. */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositRecordActivityTest {

    @Before
    public void setUp() {
        // Unlike the buy tests, the session isn't cleared here; each test signs in its own account
        // inside invested.
        AppRun.startBackend();
    }

    @Test
    public void recordsShowTheHeldInvestmentAndTotals() {
        invested("13800100301");
        TimeDepositRecordActivity records = AppRun.launch(TimeDepositRecordActivity.class);
        List<String> texts = AppRun.texts(records);
        // The single held investment gives 1000.00 principal and 17.50 interest to receive, which
        // is 1000 × 7.0% × 3 / 12.
        assertEquals("1000.00", text(records, R.id.tv_receive_principal));
        assertEquals("17.50", text(records, R.id.tv_receive_interest));
        assertTrue(texts.containsAll(Arrays.asList("乐鱼定期-定期3个月", "1000.00", "7.0%", "预期收益(元)", "17.50")));
        // The product name appears once, so the list holds a single record row.
        assertEquals(1, countOf(texts, "乐鱼定期-定期3个月"));

        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppRun.idle(800);
        assertTrue(AppRun.texts(records).contains("暂无已完成的定期产品"));
    }

    @Test
    public void detailShowsTheInvestment() {
        invested("13800100302");
        Activity detail = openDetail();
        assertTrue(detail instanceof TimeDepositInvestDetailActivity);
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("投资详情", "持有中", "17.50", "¥1000.00", "3个月", "7.0%", "到期还本付息")));
        // the payment, folded away until opened
        detail.findViewById(R.id.iv_deposit_spread_icon).performClick();
        AppRun.advance(1000);
        // 980 paid is 1000 less the 20 yuan coupon, and 1017.50 back to the balance is the 1000
        // principal plus the 17.50 profit.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("优惠金额￥20.00", "支付金额￥980.00，", "预期回款￥1017.50至余额")));
    }

    @Test
    public void matchListsTheBorrowersOfTheInvestment() {
        invested("13800100303");
        Activity detail = openDetail();
        detail.findViewById(R.id.rl_borrower).performClick();
        Activity match = AppRun.follow(detail);
        assertTrue(match instanceof TimeDepositInvestMatchActivity);
        ListView list = match.findViewById(R.id.list_view);
        BigDecimal lent = BigDecimal.ZERO;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Sums tv_money over the rows laid out in the list. BigDecimal keeps the two decimals,
            // so equals against 1000.00 also checks the scale; 1000 with no decimals would not be
            // equal.
            lent = lent.add(new BigDecimal(((TextView) list.getChildAt(i).findViewById(R.id.tv_money)).getText().toString()));
        }
        // the 1000 yuan lent out to borrowers in full
        assertEquals(new BigDecimal("1000.00"), lent);
    }

    @Test
    public void unknownInvestmentShowsTheErrorPage() {
        invested("13800100304");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeDepositInvestDetailActivity.class);
        // The backend holds no record under order id "1" for this account, so the detail screen
        // shows the error page and puts the backend's message in a toast.
        Activity detail = AppRun.launch(intent.putExtra("time_order_id", "1"), TimeDepositInvestDetailActivity.class);
        assertTrue(AppRun.texts(detail).contains("加载失败，点击重试"));
        assertEquals("投资记录不存在", ShadowToast.getTextOfLatestToast());

        intent = new Intent(RuntimeEnvironment.getApplication(), TimeDepositInvestMatchActivity.class);
        // The borrower screen fails the same way for asset id "1"; no toast is checked here.
        Activity match = AppRun.launch(intent.putExtra("asset_id", "1"), TimeDepositInvestMatchActivity.class);
        assertTrue(AppRun.texts(match).contains("加载失败，点击重试"));
    }

    /** A user who bought 1000 yuan of the three-month product with the 20 yuan coupon, paid. */
    private static void invested(String mobile) {
        AppRun.signInWithAccount(mobile, "abc12345", "980");
        TimeDepositApi api = RetrofitClient.createService(TimeDepositApi.class);
        // Product 2 with 1000 matches the 20 yuan coupon, and its id goes into the order, so 980
        // is paid and the 980 balance covers it exactly.
        String coupon = api.matchCoupons(2, "1000").blockingFirst().data.coupon.id;
        // markPaid is given the order's redirect address; the test fails if it returns false.
        assertTrue(Server.markPaid(api.createOrder(2, "1000", coupon).blockingFirst().data.redirectUrl));
    }

    private static Activity openDetail() {
        TimeDepositRecordActivity records = AppRun.launch(TimeDepositRecordActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        // the first row is the totals header
        list.getChildAt(1).findViewById(R.id.ll_root).performClick();
        return AppRun.follow(records);
    }

    /**
     * Counts exact matches, which containsAll can't do, since it can't tell one row from two.
     */
    private static int countOf(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) n++;
        }
        return n;
    }
}
