/*
 * Tests the bank-card screen. myCard signs in, opens an account with a card and waits until the
 * bank name shows; confirmUnbind taps unbind and accepts the confirmation dialog. The first test
 * finishes the SMS step, then checks that the session flag clears and the screen swaps to the bind
 * prompt. The second leaves a recharge unpaid, so the screen shows a refusal and no unbind request
 * is sent. Requests are checked through the last line of Server.outbox.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Dialog;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.widget.BoxEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My card and unbind with SMS. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    private static MyBankCardActivity myCard(String mobile, String idCard) {
        AppRun.signIn(mobile, "abc12345");
        AppRun.openAccountWithCard(mobile, "周八", idCard, "6217001234567890", "CCB");
        MyBankCardActivity card = AppRun.launch(MyBankCardActivity.class);
        // Waiting for the bank name means the card details have loaded before callers assert on
        // them.
        AppRun.idleUntil(() -> AppRun.texts(card).contains("建设银行"), 8000);
        return card;
    }

    private static void confirmUnbind(MyBankCardActivity card) {
        card.findViewById(R.id.tv_un_bind).performClick();
        // The 300 ms idle lets the confirmation dialog show before getLatestDialog picks it.
        AppRun.idle(300);
        AppRun.clickText(ShadowDialog.getLatestDialog(), "确认");
    }

    @Test
    public void cardIsShownAndUnboundWithTheSmsCode() {
        MyBankCardActivity card = myCard("13800110401", "110101199001011301");
        assertTrue(AppRun.texts(card).contains("尾号7890"));
        assertFalse(card.findViewById(R.id.rl_bind_bank_card).isShown());
        confirmUnbind(card);
        // Waiting for the unbindCard request first means the SMS dialog looked up next is the one
        // that request opened.
        AppRun.idleUntil(() -> last(Server.outbox()).contains("unbindCard"), 8000);
        AppRun.idle(300);
        Dialog sms = ShadowDialog.getLatestDialog();
        assertTrue(sms.isShowing());
        // Only the code from Server.lastSms is typed; no button is pressed, so entering the code
        // alone submits it.
        AppRun.find(sms.getWindow().getDecorView(), BoxEditText.class).getEditText().setText(Server.lastSms("13800110401"));
        AppRun.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(sms.isShowing());
        assertFalse(AppSession.getInstance().bankCardBound);
        // The bind prompt appears only after the unbind succeeds, so this waits rather than
        // asserting at once.
        AppRun.idleUntil(() -> card.findViewById(R.id.rl_bind_bank_card).isShown(), 8000);
        assertFalse(card.findViewById(R.id.rl_bank_info).isShown());
    }

    @Test
    public void cardWithMoneyPendingCannotBeUnbound() {
        MyBankCardActivity card = myCard("13800110402", "110101199001011302");
        // This recharge is submitted but never paid, which leaves a transaction in process.
        RetrofitClient.createService(MemberApi.class).submitRecharge("100").blockingFirst();
        confirmUnbind(card);
        AppRun.idleUntil(() -> AppRun.texts(ShadowDialog.getLatestDialog()).contains("知道了"), 8000);
        List<String> dialog = AppRun.texts(ShadowDialog.getLatestDialog());
        assertEquals("账户中还有资金、在投资产或处理中的交易，暂不能解绑", dialog.get(0));
        // The last outbox line shows no unbind request was sent after the refusal.
        assertFalse(last(Server.outbox()).contains("unbindCard"));
    }

    /**
     * An empty list gives "", so the callers' contains checks return false instead of throwing.
     */
    private static String last(List<String> lines) {
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }
}
