/*
 * Exercises bank card binding on BindBankCardActivity after a real sign-in and account opening.
 * The helpers set up this state in order: openWithAccount signs in, opens the account, and waits
 * for the name to show. fillAndSend types a partial card number to trigger the bank lookup, then
 * the full number, region and phone. It taps next and returns the SMS code dialog. The tests then
 * check the successful bind that leads to the unpaid set-password page, an unknown card with a
 * bank picked by hand, a wrong code, and the grouping and size behaviour of the card and mobile
 * fields.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.SeparateTextView;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.BankListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind bank card. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        // The session and the last-click record are reset, so state from an earlier test cannot
        // affect this one.
        AppSession.getInstance().clear();
        AppRun.forgetLastClick();
    }

    private static BindBankCardActivity openWithAccount(String mobile, String name, String idCard) {
        AppRun.signIn(mobile, "abc12345");
        // blockingFirst waits for the account opening to complete, so the screen sees the account
        // when it loads.
        RetrofitClient.createService(MemberApi.class).openAccount(name, idCard).blockingFirst();
        BindBankCardActivity bind = AppRun.launch(BindBankCardActivity.class);
        // The name appears once the screen has loaded the account data; the helper returns only
        // after that.
        AppRun.idleUntil(() -> AppRun.texts(bind).contains(name), 8000);
        return bind;
    }

    private static void type(Activity activity, int id, String text) {
        ((XEditText) activity.findViewById(id)).getEditText().setText(text);
        // The idle after every edit lets the screen's text listeners and lookups run before the
        // next step.
        AppRun.idle(300);
    }

    /**
     * The same ListView serves both levels: the first click picks the province at that index, the
     * second picks the city from the list it then shows.
     */
    private static void pickRegion(Activity bind, int province, int city) {
        bind.findViewById(R.id.ll_bank_address).performClick();
        AppRun.idle(300);
        ListView list = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, province, province);
        AppRun.idle(300);
        list.performItemClick(null, city, city);
        AppRun.idle(300);
    }

    /** Fills the form, taps next and returns the SMS code dialog. */
    private static Dialog fillAndSend(BindBankCardActivity bind, String phone) {
        // Ten digits are enough to trigger the bank lookup; the wait ends when the bank name is
        // shown.
        type(bind, R.id.xet_bank_card, "6222021234");
        AppRun.idleUntil(() -> AppRun.texts(bind).contains("工商银行"), 8000);
        type(bind, R.id.xet_bank_card, "6222021234567890");
        // Province 2 and city 1 give the region text the first test checks.
        pickRegion(bind, 2, 1);
        type(bind, R.id.xet_phone_number, phone);
        AppRun.advance(600);
        bind.findViewById(R.id.btn_next_step).performClick();
        // The dialog is read only after the server has recorded an SMS to this phone, plus a short
        // idle for it to appear.
        AppRun.idleUntil(() -> Server.lastSms(phone) != null, 8000);
        AppRun.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    private static void enterCode(Dialog sms, String code) {
        // Sets the whole code at once; no confirm button is tapped, so the dialog acts on the text
        // alone.
        AppRun.find(sms.getWindow().getDecorView(), BoxEditText.class).getEditText().setText(code);
    }

    @Test
    public void boundCardLeadsToTheUnpaidSetPasswordPage() {
        BindBankCardActivity bind = openWithAccount("13800110301", "赵六", "110101199001011201");
        // name and ID come from the session (user/config) when the screen is started without them
        assertTrue(AppRun.texts(bind).contains("110101199001011201"));
        Dialog sms = fillAndSend(bind, "13900110301");
        assertTrue(AppRun.texts(bind).contains("广东省 深圳市"));
        assertTrue(sms.isShowing());
        enterCode(sms, Server.lastSms("13900110301"));
        AppRun.idleUntil(bind::isFinishing, 8000);
        Activity page = AppRun.follow(bind);
        assertTrue(page instanceof CommonWebViewActivity);
        // The opened page's load_url must be one the server lists as pending payment, and the
        // session must show the card bound but no payment password set.
        assertTrue(Server.pendingPayments().contains(page.getIntent().getStringExtra("load_url")));
        assertTrue(AppSession.getInstance().bankCardBound);
        assertFalse(AppSession.getInstance().setPaymentPassword);
    }

    @Test
    public void unknownCardsBankListAndWrongCode() {
        BindBankCardActivity bind = openWithAccount("13800110302", "孙七", "110101199001011202");
        // A prefix the server does not know: the screen shows a toast and no bank name.
        type(bind, R.id.xet_bank_card, "9999991234");
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 8000);
        assertEquals("暂不支持该银行卡", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.texts(bind).contains("工商银行"));
        type(bind, R.id.xet_phone_number, "13900110302");
        pickRegion(bind, 2, 1);
        // the bank list: the second bank chosen by hand, last, enables next
        bind.findViewById(R.id.rl_open_bank).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BankListDialog, 8000);
        Dialog banks = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(banks).contains("单笔限额50000元，单日限额100000元"));
        // Item 1 is the second bank; picking it closes the list and, as the last missing field,
        // enables next.
        AppRun.find(banks.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        assertFalse(banks.isShowing());
        assertTrue(AppRun.texts(bind).contains("建设银行"));
        assertTrue(bind.findViewById(R.id.btn_next_step).isEnabled());
        // a wrong code keeps the dialog open with the server's message
        Dialog sms = fillAndSend(bind, "13900110302");
        // Chooses a code that cannot match the one sent: "111111" if the sent code was "000000",
        // otherwise "000000".
        enterCode(sms, "000000".equals(Server.lastSms("13900110302")) ? "111111" : "000000");
        AppRun.idleUntil(() -> AppRun.texts(sms).contains("验证码错误"), 8000);
        assertTrue(sms.isShowing());
        assertFalse(bind.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void fullLengthCardSizedTextAndDottedMobile() {
        BindBankCardActivity bind = openWithAccount("13800110303", "周八", "110101199001011203");
        XEditText card = bind.findViewById(R.id.xet_bank_card);
        // The watcher count is taken before the text is set, so a second grouping watcher would
        // change it.
        int watchers = shadowOf(card.getEditText()).getWatchers().size();
        card.setEditTextSize(20);
        float size = card.getEditText().getTextSize();
        // Twenty digits are grouped in fours with spaces: 6222 0212 3456 7890 1234.
        card.setTextToSeparate("62220212345678901234");
        assertEquals("6222 0212 3456 7890 1234", card.getEditText().getText().toString());
        // the grouping watcher stays attached once, and the size set stays while typing
        assertEquals(watchers, shadowOf(card.getEditText()).getWatchers().size());
        assertEquals(size, card.getEditText().getTextSize(), 0);
        // the registered mobile, shown with dots, is copied as its bare digits
        SeparateTextView mobile = bind.findViewById(R.id.stv_sms_phone);
        // With "." as the separator the mobile is shown with dots; tapping the row must put only
        // the eleven bare digits into the phone field.
        mobile.setSeparator(".");
        mobile.setTextToSeparate("13800110303");
        bind.findViewById(R.id.ll_register_phone).performClick();
        assertEquals("13800110303", ((XEditText) bind.findViewById(R.id.xet_phone_number)).getNonSeparatorText());
    }
}
