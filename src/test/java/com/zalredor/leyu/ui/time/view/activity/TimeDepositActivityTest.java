/*
 * Checks the time-deposit product screen: the four terms with their rates, the selected term's
 * detail, the sold-out marks, and the login and escrow checks before buying. The sold-out case is
 * made by editing the backend's product list in place through products(), which reaches Server's
 * private static state by reflection. That change is written back in a finally block. text() reads
 * a TextView's text by its id.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.ui.time.view.fragment.TimeDepositFirstFragment;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.member.view.activity.OpenAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time-deposit products and the gates before buying. */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void productsShowFourTermsTheSelectedDetailAndSoldOut() throws Exception {
        // the six-month product sold out: the stand-in's product total set to 0 for this test
        JsonObject sixMonths = products().get(2).getAsJsonObject();
        sixMonths.addProperty("total", 0);
        try {
            TimeDepositActivity activity = AppRun.launch(TimeDepositActivity.class);
            List<String> texts = AppRun.texts(activity);
            // Each tab text is the term in months with its yearly rate on a second line; the
            // one-month term is selected at launch.
            assertTrue(texts.containsAll(Arrays.asList("1\n6.0%", "3\n7.0%", "6\n8.0%", "12\n9.5%")));
            assertEquals("6.0%", text(activity, R.id.tv_year_rate));
            assertTrue(text(activity, R.id.tv_start_date).endsWith("(今日)"));
            assertTrue(texts.containsAll(Arrays.asList("收益稳健", "资金由存管账户管理", "支付成功次日起息", "到期日本金和收益回到账户余额")));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_six_month_sell_out).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.iv_one_month_sell_out).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.iv_twelve_month_sell_out).getVisibility());

            String oneMonthRepayment = text(activity, R.id.tv_to_account_date);
            activity.findViewById(R.id.iv_twelve_month_background).performClick();
            AppRun.idle(800);
            assertEquals("9.5%", text(activity, R.id.tv_year_rate));
            // The twelve-month repayment date must sort after the one-month one.
            assertTrue(text(activity, R.id.tv_to_account_date).compareTo(oneMonthRepayment) > 0);
            // The twelve-month tab carries product id 4, the fourth term.
            assertEquals(4, activity.getSelectedProductId());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_six_month_sell_out).getVisibility());

            // a late reply for the one-month term (here without features and rules) leaves the tab's own
            TimeDepositResp late = RetrofitClient.createService(TimeDepositApi.class).getProductInfo(1).blockingFirst();
            late.data.productFeatures.clear();
            late.data.dealRule.clear();
            ((TimeDepositFirstFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)).showDeposit(late);
            // The features and rules still on screen show that the fragment kept its own lists and
            // ignored the empty ones.
            assertTrue(AppRun.texts(activity).containsAll(Arrays.asList("收益稳健", "支付成功次日起息")));
        } finally {
            // Writing 10000000 back leaves the product in stock for later tests.
            sixMonths.addProperty("total", 10000000);
        }
    }

    @Test
    public void buyAsksForLoginThenForTheEscrowAccount() {
        // No account is signed in, so the first tap goes to the login screen.
        AccountManager.clearLoginInfo();
        TimeDepositActivity activity = AppRun.launch(TimeDepositActivity.class);
        View buy = activity.findViewById(R.id.btn_immediate_buy);
        buy.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signed in without an escrow account: the first tap loads the user, the next asks to open one
        AppRun.signIn("13800100002", "abc12345");
        buy.performClick();
        // The wait lets the user request started by the first tap return before the second tap
        // checks for the account.
        AppRun.idle(800);
        buy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_open_account).performClick();
        assertEquals(OpenAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in's product list (its data file as loaded). */
    private static JsonArray products() throws Exception {
        // state is a private static field, so get(null) reads it without an instance; its data
        // object holds the loaded JSON with the products array.
        Field stateField = Server.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(null);
        Field data = state.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(state)).getAsJsonArray("products");
    }
}
