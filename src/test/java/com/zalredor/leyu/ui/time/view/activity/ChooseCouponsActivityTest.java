/*
 * Checks the coupon chooser opened from the time-deposit buy screen, and the amount the buy screen
 * shows once the chooser returns. The buy screen is set up with helpers from
 * TimeDepositInvestActivityTest: openInvest, type, text and the balance check. openChooser clicks
 * the coupon row and follows the started activity. back() then hands the chooser's result to the
 * buy screen by hand, and row() finds a coupon by its amount text among the list's current child
 * views only.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestActivityTest.assertShortOfBalance;
import static com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestActivityTest.openInvest;
import static com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestActivityTest.text;
import static com.zalredor.leyu.ui.time.view.activity.TimeDepositInvestActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a coupon for a time deposit, and the choice back on the buy screen. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCouponsActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void chosenCouponComesBackToTheBuyScreen() {
        // 1000 yuan of the three-month product with a 990 balance: the matched 20 yuan coupon covers it
        AppRun.signInWithAccount("13800100201", "abc12345", "990");
        TimeDepositInvestActivity invest = openInvest(2);
        type(invest, "1000");
        // With 1000 entered, the matched 20 coupon is applied by default and shown as a deduction.
        assertEquals("-¥20.00", text(invest, R.id.tv_invest_account));

        ChooseCouponsActivity chooser = openChooser(invest);
        // Both usable coupons, their spending thresholds and the divider text are on screen.
        assertTrue(AppRun.texts(chooser).containsAll(Arrays.asList("使用说明", "8", "满100元可用", "20", "满1000元可用", "以下优惠券不可用")));
        // below the line, out of sight: the 50 yuan coupon, which is not for this term
        ListView list = chooser.findViewById(R.id.list_view);
        // Four items, the two usable coupons, the divider and the unusable one, so position 3 is
        // read from the adapter rather than from a row view.
        assertEquals(4, list.getCount());
        assertEquals("不适用于该产品", ((ChooseCouponsResp.CouponsDataResp.OtherCouponResp) list.getItemAtPosition(3)).reason);
        View eight = row(chooser, "8");
        eight.findViewById(R.id.rl_coupon_item).performClick();
        back(invest, chooser);
        // Choosing the 8 coupon makes the deduction 8 and the amount to pay 1000 - 8 = 992.
        assertEquals("-¥ 8.00", text(invest, R.id.tv_invest_account));
        assertEquals("992.00", text(invest, R.id.tv_extra_money));
        // 992 to pay is more than the balance
        assertShortOfBalance(invest, "990.00");
    }

    @Test
    public void noCouponChosenPaysTheWholeAmount() {
        AppRun.signInWithAccount("13800100202", "abc12345", "990");
        TimeDepositInvestActivity invest = openInvest(2);
        type(invest, "1000");
        ChooseCouponsActivity chooser = openChooser(invest);
        // the matched coupon is ticked
        assertTrue(row(chooser, "20").findViewById(R.id.iv_coupon_selected).isShown());
        // a reply without a divider text lists its three coupons and no divider row
        ChooseCouponsResp noLine = RetrofitClient.createService(TimeDepositApi.class).chooseCoupons(2, "1000").blockingFirst();
        noLine.data.middleLine = null;
        chooser.showChooseCoupons(noLine);
        AppRun.idle(100);
        assertEquals(3, ((ListView) chooser.findViewById(R.id.list_view)).getCount());
        // With no coupon the deduction line says so and the extra amount is hidden, so the whole
        // 1000 is due, which a balance of 990 cannot cover.
        chooser.findViewById(R.id.tv_not_use_coupons).performClick();
        back(invest, chooser);
        assertEquals("未使用优惠券", text(invest, R.id.tv_invest_account));
        assertFalse(invest.findViewById(R.id.tv_extra_money).isShown());
        assertShortOfBalance(invest, "990.00");
    }

    private static ChooseCouponsActivity openChooser(TimeDepositInvestActivity invest) {
        invest.findViewById(R.id.rl_coupon_forward).performClick();
        AppRun.idle(100);
        return (ChooseCouponsActivity) AppRun.follow(invest);
    }

    /** The chooser's result handed to the buy screen, as the system does when the chooser finishes. */
    private static void back(TimeDepositInvestActivity invest, ChooseCouponsActivity chooser) {
        assertTrue(chooser.isFinishing());
        Intent request = new Intent(invest, ChooseCouponsActivity.class);
        // Any intent naming the chooser serves as the request; the result code and data are the
        // ones the chooser set before it finished.
        shadowOf(invest).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AppRun.idle(500);
    }

    private static View row(ChooseCouponsActivity chooser, String amount) {
        ListView list = chooser.findViewById(R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_amount);
            // Rows without a tv_amount view are skipped.
            if (view != null && amount.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The test fails when no visible row shows that amount.
        throw new AssertionError("no coupon of " + amount);
    }
}
