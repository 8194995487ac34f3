/*
 * Exercises the member tab of the main screen for three users: one signed in without an escrow
 * account, one with an account and unread messages, and one signed out. memberTab() opens
 * MainActivity straight on tab 2 through the extra_current_item extra. tap() clicks a view and
 * returns the class name of whatever it started, or null. icon() reports which drawable resource
 * the message icon was built from, which tells unread from read.
 */
package com.zalredor.leyu.ui.member.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.game.view.activity.GameWebViewActivity;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.view.activity.AboutOurActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.member.view.activity.HelperCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.MessageCenterActivity;
import com.zalredor.leyu.ui.member.view.activity.MyBankCardActivity;
import com.zalredor.leyu.ui.member.view.activity.OpenAccountActivity;
import com.zalredor.leyu.ui.member.view.activity.SettingActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositRecordActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    private static MainActivity memberTab() {
        // Index 2 is the member tab; the same index is passed to selectTab later on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_current_item", 2);
        return AppRun.launch(intent, MainActivity.class);
    }

    /** Taps the view and returns the class of the activity it started. */
    private static String tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        AppRun.idle(100);
        // getNextStartedActivity removes the intent it returns, so each tap sees only the start
        // caused by its own click.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static int icon(MainActivity main) {
        // The shadow records the resource id the drawable came from, so icons are compared as
        // R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_notification)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedInUserSeesTheirFactsTheServicePhoneAndEachRowsPage() {
        AppRun.signIn("13800110001", "abc12345");
        MainActivity main = memberTab();
        // The masked phone number appears once the user reply is shown.
        AppRun.idleUntil(() -> AppRun.texts(main).contains("138****0001"), 8000);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.contains("3张"));
        assertTrue(texts.contains("工作日9:00-18:00"));
        // A signed-in user never gets the login overlay.
        assertFalse(main.findViewById(R.id.rl_login_dialog).isShown());
        // no escrow account yet: the banner slides in and the message icon is hidden
        assertFalse(main.findViewById(R.id.iv_notification).isShown());
        // The clock is advanced so that the delayed banner can appear before it is checked.
        AppRun.advance(1600);
        assertTrue(main.findViewById(R.id.ll_open_fund_custody).isShown());
        main.findViewById(R.id.rl_customer_service_phone).performClick();
        AppRun.idle(300);
        Dialog phone = ShadowDialog.getLatestDialog();
        // The dialog's first text is the service number; cancelling it closes the dialog so that
        // the later taps reach the tab.
        assertEquals("400-000-0000", AppRun.texts(phone).get(0));
        AppRun.clickText(phone, "取消");
        // Both the avatar and the settings row lead to the settings screen.
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.iv_user_image));
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.rl_setting));
        assertEquals(TimeDepositRecordActivity.class.getName(), tap(main, R.id.ll_time_deposit));
        assertEquals(GameWebViewActivity.class.getName(), tap(main, R.id.ll_game));
        assertEquals(CommonWebViewActivity.class.getName(), tap(main, R.id.ll_invite_friend));
        assertEquals(CouponsActivity.class.getName(), tap(main, R.id.rl_coupons));
        assertEquals(MyBankCardActivity.class.getName(), tap(main, R.id.rl_bank_card));
        assertEquals(CommonWebViewActivity.class.getName(), tap(main, R.id.rl_risk_evaluate));
        assertEquals(HelperCenterActivity.class.getName(), tap(main, R.id.rl_helper_center));
        assertEquals(AboutOurActivity.class.getName(), tap(main, R.id.rl_about_our));
        // performClick runs the listener even though the icon is hidden, so the message center is
        // still reached here.
        assertEquals(MessageCenterActivity.class.getName(), tap(main, R.id.iv_notification));
        // the banner asks first, then opens the account screen
        main.findViewById(R.id.ll_open_fund_custody).performClick();
        AppRun.idle(100);
        Dialog open = ShadowDialog.getLatestDialog();
        // The open-account dialog can't be cancelled by back or an outside touch, so its button is
        // the only way on.
        assertFalse(shadowOf(open).isCancelable());
        open.findViewById(R.id.btn_open_account).performClick();
        assertEquals(OpenAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedAccountShowsTheRealNameAndTheUnreadIcon() {
        AppRun.signIn("13800110002", "abc12345");
        // Opening an escrow account through the API before launch is what makes the tab show the
        // real name and the message icon.
        RetrofitClient.createService(MemberApi.class).openAccount("蒋五", "110101199001011001").blockingFirst();
        MainActivity main = memberTab();
        AppRun.idleUntil(() -> AppRun.texts(main).contains("蒋五"), 8000);
        assertTrue(main.findViewById(R.id.iv_notification).isShown());
        assertEquals(R.drawable.member_red_message, icon(main));
        // Fetching the first page of messages clears the unread state that the icon shows.
        RetrofitClient.createService(MemberApi.class).getMessageList(0, "1").blockingFirst();
        // another tab shown and this one again: the count is asked anew
        main.selectTab(0);
        main.selectTab(2);
        AppRun.idleUntil(() -> icon(main) == R.drawable.member_message, 8000);
        assertEquals(R.drawable.member_message, icon(main));
    }

    @Test
    public void signedOutUserSeesTheLoginOverlay() {
        MainActivity main = memberTab();
        // Without a signed-in user the overlay covers the tab, and its two links lead to login and
        // to sign-up.
        assertTrue(main.findViewById(R.id.rl_login_dialog).isShown());
        assertTrue(AppRun.texts(main).contains("请先登录"));
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.tv_member_login));
        assertEquals(RegisterPhoneActivity.class.getName(), tap(main, R.id.tv_member_register));
    }
}
