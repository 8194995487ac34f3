/*
 * Robolectric tests that drive the time-deposit buy screen against a backend started fresh before
 * every test, each signing in its own account with a chosen balance. The tests type amounts and
 * read back the coupon line, the sum to pay, the tip line and whether confirm is enabled, then
 * follow dialogs into the payment or recharge screens. The static helpers are shared: type sets
 * the text inside the XEditText and then waits. texts and click both walk a dialog's decor view
 * through collect. TimeDepositRecordActivityTest also reuses text.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.view.activity.RechargeActivity;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a time deposit: amount rules, matched coupon, expected profit, balance check, order. */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositInvestActivityTest {

    /**
     * Shared password for every account these tests sign in; each test picks its own phone number
     * and starting balance.
     */
    private static final String PASSWORD = "abc12345";

    @Before
    public void setUp() {
        AppRun.startBackend();
        // Emptied before each test, so a sign-in from an earlier test isn't still in place when
        // the next one signs in.
        AppSession.getInstance().clear();
    }

    @Test
    public void buyWithTheMatchedCouponReachesThePaymentPage() {
        // The balance of 980 is exactly 1000 less the 20 yuan coupon, so the payment passes the
        // balance check with nothing to spare.
        AppRun.signInWithAccount("13800100101", PASSWORD, "980");
        TimeDepositActivity products = AppRun.launch(TimeDepositActivity.class);
        products.findViewById(R.id.iv_three_month_background).performClick();
        AppRun.idle(500);
        View buy = products.findViewById(R.id.btn_immediate_buy);
        buy.performClick();
        AppRun.idle(800);
        buy.performClick();
        // follow gives the screen the product page started; the cast fails the test if it is any
        // other screen.
        TimeDepositInvestActivity invest = (TimeDepositInvestActivity) AppRun.follow(products);
        assertTrue(AppRun.texts(invest).contains("可用余额980.00元"));

        type(invest, "1000");
        // the 20 yuan coupon (from 1000 yuan) matches: 980 to pay, which the balance covers
        assertEquals("-¥20.00", text(invest, R.id.tv_invest_account));
        assertEquals("980.00", text(invest, R.id.tv_extra_money));
        // 17.50 agrees with 1000 at the 7.0% three-month rate: 1000 × 0.07 × 3 / 12 = 17.50,
        // reckoned on the full 1000 and not on the 980 paid, which would give 17.15.
        assertEquals("预期收益 17.50 元", text(invest, R.id.tv_invest_tips));
        invest.findViewById(R.id.btn_confirm_invest).performClick();
        // The latest dialog is the confirmation this click opened; its texts are read through the
        // decor-view walk in texts().
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("确认支付 980.00 元？"));
        click(confirm, "确认购买");
        AppRun.idle(1000);

        Intent page = shadowOf(invest).getNextStartedActivity();
        assertEquals(TimeDepositWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("load_url");
        // The page address must be one the server lists as a pending payment, so the order exists
        // but hasn't been paid.
        assertTrue(Server.pendingPayments().contains(url));
    }

    @Test
    public void amountsBelowMinimumOffStepOrAboveMaximumAndShortBalanceAreRefused() {
        // A balance of 500 lets every refused amount be checked first and then leaves 1000 short.
        AppRun.signInWithAccount("13800100102", PASSWORD, "500");
        TimeDepositInvestActivity invest = openInvest(2);
        View confirm = invest.findViewById(R.id.btn_confirm_invest);

        // Three refusals, one per rule: 50 is under the 100 minimum, 150 is not a multiple of 100
        // and 300000 is over 200,000; each keeps confirm disabled.
        type(invest, "50");
        assertEquals("投资金额不能低于起投金额 100 元", text(invest, R.id.tv_invest_tips));
        assertFalse(confirm.isEnabled());
        type(invest, "150");
        assertEquals("投资金额须为 100 元的整数倍", text(invest, R.id.tv_invest_tips));
        assertFalse(confirm.isEnabled());
        type(invest, "300000");
        assertEquals("单笔投资不能超过 200,000 元", text(invest, R.id.tv_invest_tips));
        assertFalse(confirm.isEnabled());

        // 1000 less the 20 yuan coupon is more than the 500 balance: top up first
        type(invest, "1000");
        // The button follows only the amount rules; the balance is checked on the click, in the
        // dialog.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("可用余额不足(¥500.00),请先充值"));
        click(dialog, "去充值");
        AppRun.idle(100);
        assertEquals(RechargeActivity.class.getName(), shadowOf(invest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponIsDroppedWhenNoneMatchesOrTheAmountIsCleared() {
        // the 8 yuan coupon used up on an earlier order: 582 - 92 leaves 490
        AppRun.signInWithAccount("13800100103", PASSWORD, "582");
        // The earlier order goes through the API rather than the screen: match the coupon for 100
        // on product 1, create the order with it, then mark it paid on the server.
        TimeDepositApi api = RetrofitClient.createService(TimeDepositApi.class);
        String eight = api.matchCoupons(1, "100").blockingFirst().data.coupon.id;
        assertTrue(Server.markPaid(api.createOrder(1, "100", eight).blockingFirst().data.redirectUrl));
        // Product 2 is opened only after the 8 yuan coupon has been spent on product 1.
        TimeDepositInvestActivity invest = openInvest(2);

        type(invest, "1000");
        assertEquals("-¥20.00", text(invest, R.id.tv_invest_account));
        // 500 matches no coupon: 500 to pay, more than the 490 balance
        type(invest, "500");
        assertEquals("未使用优惠券", text(invest, R.id.tv_invest_account));
        // With no coupon the sum to pay is 500, which is 10 over the 490 balance, so the
        // short-balance dialog must appear.
        assertShortOfBalance(invest, "490.00");

        // cleared and typed again, confirmed before a coupon is matched: no coupon is taken off
        type(invest, "1000");
        assertEquals("-¥20.00", text(invest, R.id.tv_invest_account));
        ((XEditText) invest.findViewById(R.id.xet_invest_money)).getEditText().setText("");
        ((XEditText) invest.findViewById(R.id.xet_invest_money)).getEditText().setText("500");
        assertShortOfBalance(invest, "490.00");
    }

    @Test
    public void unknownProductShowsTheErrorPage() {
        // A zero balance is enough, because the error page shows before any amount is typed.
        AppRun.signInWithAccount("13800100104", PASSWORD, "0");
        TimeDepositInvestActivity invest = openInvest(99);
        assertTrue(AppRun.texts(invest).contains("加载失败，点击重试"));
        assertFalse(invest.findViewById(R.id.btn_confirm_invest).isShown());
    }

    /**
     * Opens the buy screen for a product id directly, skipping the product list; openInvest(99)
     * gives an id the backend answers with the error page.
     */
    static TimeDepositInvestActivity openInvest(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeDepositInvestActivity.class);
        return AppRun.launch(intent.putExtra("product_id", productId), TimeDepositInvestActivity.class);
    }

    /** Types the amount and lets the delayed coupon and profit queries answer. */
    static void type(Activity invest, String amount) {
        ((XEditText) invest.findViewById(R.id.xet_invest_money)).getEditText().setText(amount);
        AppRun.advance(500);
        AppRun.idle(800);
    }

    /**
     * Clicks confirm, checks the short-balance dialog with the given balance text and closes it
     * with 取消, so the test can go on typing.
     */
    static void assertShortOfBalance(Activity invest, String balance) {
        AppRun.idle(100);
        invest.findViewById(R.id.btn_confirm_invest).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("可用余额不足(¥" + balance + "),请先充值"));
        click(dialog, "取消");
        // ButterKnife takes clicks again once the main looper has run
        AppRun.idle(100);
    }

    /**
     * Reads a TextView's text as a String; a view of another kind under that id fails with
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives every TextView text in the dialog in depth-first order; the null label makes collect
     * match nothing.
     */
    static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out, null);
        return out;
    }

    /**
     * Clicks the first view whose text equals label; if none matches, get(0) throws and the test
     * fails.
     */
    static void click(Dialog dialog, String label) {
        collect(dialog.getWindow().getDecorView(), new ArrayList<>(), label).get(0).performClick();
    }

    /**
     * Walks the tree depth first, adding each TextView's text to texts and returning those whose
     * text equals label. text.equals(null) is false, so a null label only gathers texts. Buttons
     * are TextViews, so they are found by their caption.
     */
    private static List<View> collect(View view, List<String> texts, String label) {
        List<View> hits = new ArrayList<>();
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            texts.add(text);
            if (text.equals(label)) hits.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hits.addAll(collect(((ViewGroup) view).getChildAt(i), texts, label));
            }
        }
        return hits;
    }
}
