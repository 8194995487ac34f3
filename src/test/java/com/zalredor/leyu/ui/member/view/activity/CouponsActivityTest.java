/*
 * Drives the coupons screen against the local test server. The test signs in, opens an account
 * with a card and pays a 1000 recharge. It then spends the coupon whose amount is "8" on a
 * time-deposit order and launches the activity. The ViewPager tabs load only when shown, so each
 * check first switches page and then waits for an expected text. setUp restarts the backend and
 * clears AppSession, so server data and sign-in state from another test never carry over.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.v4.view.ViewPager;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons, three tabs. */
@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void tabsListTheValidUsedAndExpiredCoupons() {
        AppRun.signIn("13800110901", "abc12345");
        AppRun.openAccountWithCard("13800110901", "陈三", "110101199001011801", "6222021234564444", "ICBC");
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        // markPaid returns a boolean, and asserting it stops the test here if the server did not
        // take the recharge payment.
        assertTrue(Server.markPaid(api.submitRecharge("1000").blockingFirst().data.redirectUrl));
        // eight stays 0 if page 1 holds no coupon with amount "8", and the order is then created
        // with coupon id "0".
        int eight = 0;
        for (CouponResp.CouponDataResp c : api.getCoupons(1).blockingFirst().data) {
            if ("8".equals(c.amount)) eight = c.id;
        }
        // The coupon id goes in as a string, and paying this order on the next line puts that
        // coupon under the used tab.
        String order = RetrofitClient.createService(TimeDepositApi.class).createOrder(1, "100", String.valueOf(eight)).blockingFirst().data.redirectUrl;
        assertTrue(Server.markPaid(order));
        CouponsActivity coupons = AppRun.launch(CouponsActivity.class);
        // Waits up to 8000 ms for a valid coupon's threshold text, which shows the first tab has
        // loaded.
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains("满5000元可用"), 8000);
        assertTrue(AppRun.texts(coupons).contains("满1000元可用"));
        // a tab loads when it is shown: the used 8 yuan coupon is not listed yet
        assertFalse(AppRun.texts(coupons).contains("满100元可用"));
        ViewPager pager = coupons.findViewById(R.id.view_pager);
        // Index 1 is the used tab, and selecting it is what triggers its load.
        pager.setCurrentItem(1);
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains("满100元可用"), 8000);
        // the row's used mark besides the tab title
        assertEquals(2, Collections.frequency(AppRun.texts(coupons), "已使用"));
        // Index 2 is the expired tab; this account has no expired coupons, so only the empty-state
        // text appears.
        pager.setCurrentItem(2);
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains("暂无已过期的优惠券"), 8000);
        assertTrue(AppRun.texts(coupons).contains("暂无已过期的优惠券"));
    }
}
