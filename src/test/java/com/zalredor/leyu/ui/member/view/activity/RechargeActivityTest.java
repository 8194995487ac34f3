/*
 * Tests the recharge screen against the server's per-bank limits. recharge signs in, opens an
 * account with the given card and gate id, and waits until the bank name shows. type sets the
 * amount and returns the confirm button, so its enabled state can be read straight after. bank
 * reaches into the server's private state by reflection to switch a bank's isDisabled flag. The
 * finally block puts the flag back, because every card of that bank shares the entry.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
        AppRun.forgetLastClick();
    }

    private static RechargeActivity recharge(String mobile, String idCard, String cardNo, String gateId, String bankName) {
        AppRun.signIn(mobile, "abc12345");
        AppRun.openAccountWithCard(mobile, "吴九", idCard, cardNo, gateId);
        RechargeActivity recharge = AppRun.launch(RechargeActivity.class);
        AppRun.idleUntil(() -> AppRun.texts(recharge).contains(bankName), 8000);
        return recharge;
    }

    private static View type(RechargeActivity recharge, String amount) {
        ((XEditText) recharge.findViewById(R.id.xet_recharge_money)).getEditText().setText(amount);
        return recharge.findViewById(R.id.btn_confirm_recharge);
    }

    @Test
    public void amountWithinTheLimitsGoesToTheUnpaidPaymentPage() {
        RechargeActivity recharge = recharge("13800110501", "110101199001011401", "6222021234565678", "ICBC", "工商银行");
        assertTrue(AppRun.texts(recharge).contains("尾号5678"));
        assertTrue(AppRun.texts(recharge).contains("单笔限额50,000元，单日限额50,000元"));
        // 100 is within both limits, so confirming goes on to the payment page.
        type(recharge, "100").performClick();
        AppRun.idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null, 8000);
        Activity page = AppRun.follow(recharge);
        assertTrue(page instanceof CommonWebViewActivity);
        // The page's load_url must be one of the server's pending payments, so the recharge
        // created an unpaid payment.
        assertTrue(Server.pendingPayments().contains(page.getIntent().getStringExtra("load_url")));
    }

    @Test
    public void limitsAndTheBankThatTakesNoCharges() throws Exception {
        RechargeActivity recharge = recharge("13800110502", "110101199001011402", "6228481234561111", "ABC", "农业银行");
        // the card's single limit is 20000, its daily limit 50000
        assertFalse(type(recharge, "0").isEnabled());
        assertTrue(AppRun.texts(recharge).contains("充值金额实时到账"));
        // 20000 equals the single limit and is allowed; 20000.01 is over it by one cent, disables
        // the button and shows the over-limit text.
        assertTrue(type(recharge, "20000").isEnabled());
        assertFalse(type(recharge, "20000.01").isEnabled());
        assertTrue(AppRun.texts(recharge).contains("超出银行卡单笔限额"));
        // a bank closed to charges after the card was bound: the page asks for another card
        JsonObject bank = bank("ABC");
        try {
            // The flag is set before a new RechargeActivity launches, so that screen's bank check
            // sees the bank as closed.
            bank.addProperty("isDisabled", 1);
            RechargeActivity again = AppRun.launch(RechargeActivity.class);
            AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 8000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("您的农业银行银行卡暂不支持充值，请更换银行卡", AppRun.texts(dialog).get(0));
            AppRun.clickText(dialog, "更换银行卡");
            // The intent is read from again, the screen that showed the dialog, and carries
            // isComeRecharge set to true.
            Intent next = shadowOf(again).getNextStartedActivity();
            assertEquals(MyBankCardActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isComeRecharge", false));
        } finally {
            // This runs even when an assertion fails, so the bank is always reopened.
            bank.addProperty("isDisabled", 0);
        }
    }

    /** The stand-in's bank entry, shared by every card of that bank. */
    private static JsonObject bank(String gateId) throws Exception {
        // state is a static field, so it is read with a null receiver. Both it and bank(String)
        // are private, hence setAccessible; a missing member throws out of the test.
        Field state = Server.class.getDeclaredField("state");
        state.setAccessible(true);
        Object s = state.get(null);
        Method bank = s.getClass().getDeclaredMethod("bank", String.class);
        bank.setAccessible(true);
        return (JsonObject) bank.invoke(s, gateId);
    }
}
