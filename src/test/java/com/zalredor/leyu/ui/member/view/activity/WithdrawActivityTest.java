/*
 * Drives the withdraw screen against the backend started in setUp, checking the card,
 * free-withdrawal, fee and limit texts and the hand-off to a payment page. Each test first builds
 * its user through userWithBalance, which signs in, binds a card and pays a recharge so that the
 * balance is real. withdraw() then launches the screen and waits until the card's bank name is
 * rendered. tip() types one amount and reads back the tips line, so the fee and limit rules are
 * checked one amount at a time.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.widget.WheelView;
import com.zalredor.leyu.widget.XEditText;
import com.zalredor.leyu.widget.dialog.WithdrawWayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Before
    public void setUp() {
        // The session singleton is emptied before each test so that a user signed in by one test
        // is not seen by the next.
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    /** A user whose card is bound and whose paid charge put the amount on the balance. */
    private static MemberApi userWithBalance(String mobile, String idCard, String amount) {
        AppRun.signIn(mobile, "abc12345");
        AppRun.openAccountWithCard(mobile, "郑十", idCard, "6222021234562222", "ICBC");
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        // markPaid takes the redirect URL that the recharge returned and must report true; only
        // then does the charged amount show as withdrawable.
        assertTrue(Server.markPaid(api.submitRecharge(amount).blockingFirst().data.redirectUrl));
        return api;
    }

    private static WithdrawActivity withdraw() {
        WithdrawActivity withdraw = AppRun.launch(WithdrawActivity.class);
        // Waiting for the bank name means the card and balance reply has been rendered; the wait
        // gives up after 8000 ms.
        AppRun.idleUntil(() -> AppRun.texts(withdraw).contains("工商银行"), 8000);
        return withdraw;
    }

    private static String tip(WithdrawActivity withdraw, String amount) {
        ((XEditText) withdraw.findViewById(R.id.xet_withdraw_money)).getEditText().setText(amount);
        // The tips line is read right after the text is set, so it must already reflect the new
        // amount.
        return ((TextView) withdraw.findViewById(R.id.tv_withdraw_tips)).getText().toString();
    }

    @Test
    public void wholeBalanceGoesOutFreeThroughTheUnpaidPaymentPage() {
        userWithBalance("13800110601", "110101199001011501", "1000");
        WithdrawActivity withdraw = withdraw();
        assertTrue(AppRun.texts(withdraw).contains("尾号2222"));
        // A new user still has three free fast withdrawals, so fast is the preselected way and its
        // arrival time is two hours.
        assertTrue(AppRun.texts(withdraw).contains("快速提现（剩余3次免费）"));
        assertTrue(AppRun.texts(withdraw).contains("预计2小时内到账"));
        assertTrue(AppRun.texts(withdraw).contains("可提现金额1000.00元"));
        withdraw.findViewById(R.id.tv_all_withdraw).performClick();
        AppRun.idle(100);
        // The all-balance button fills in 1000, and with a free withdrawal left the fee is zero,
        // so the whole amount arrives.
        assertEquals("实际到账1000.0元，手续费0.0元", ((TextView) withdraw.findViewById(R.id.tv_withdraw_tips)).getText().toString());
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        // peek leaves the intent queued, so follow can take it afterwards and build the started
        // activity.
        AppRun.idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null, 8000);
        Activity page = AppRun.follow(withdraw);
        assertTrue(page instanceof CommonWebViewActivity);
        // The page's load_url must be one of the payments the backend still holds unpaid, so the
        // withdrawal waits for that page.
        assertTrue(Server.pendingPayments().contains(page.getIntent().getStringExtra("load_url")));
    }

    @Test
    public void feeByWayOnceTheFreeWithdrawalsAreUsedAndTheLimits() {
        MemberApi api = userWithBalance("13800110602", "110101199001011502", "5000");
        // Three paid fast withdrawals of 10 use up the free count and leave 5000 - 30 = 4970
        // withdrawable.
        for (int i = 0; i < 3; i++) {
            assertTrue(Server.markPaid(api.submitWithdraw("10", "FAST").blockingFirst().data.redirectUrl));
        }
        WithdrawActivity withdraw = withdraw();
        // no free fast withdrawal left: general is chosen, with its flat fee (0.00 here)
        assertTrue(AppRun.texts(withdraw).contains("普通提现"));
        assertTrue(AppRun.texts(withdraw).contains("预计下一个工作日到账"));
        assertEquals("实际到账100.0元，手续费0.0元", tip(withdraw, "100"));
        // 50001 is over the single-withdrawal limit, and the limit line becomes visible.
        assertEquals("提现金额超出单笔限额", tip(withdraw, "50001"));
        assertTrue(withdraw.findViewById(R.id.tv_withdraw_limit).isShown());
        // 4970.01 is one cent over the 4970 that is left, so it is refused and the confirm button
        // is disabled.
        assertEquals("提现金额超出可提现金额", tip(withdraw, "4970.01"));
        assertFalse(withdraw.findViewById(R.id.btn_confirm_withdraw).isEnabled());
        // fast chosen on the wheel: 2.00 plus 0.1% of the amount, rounded up to the cent
        withdraw.findViewById(R.id.rl_withdraw_way).performClick();
        AppRun.idle(100);
        Dialog way = ShadowDialog.getLatestDialog();
        WheelView wheel = way.findViewById(R.id.wheel_view);
        // Scrolling by a third of the wheel's height and then lifting the finger lets the wheel
        // settle on the fast entry. The advance lets it settle before tv_select reads the choice.
        wheel.scrollTo(0, wheel.getHeight() / 3);
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.advance(300);
        way.findViewById(R.id.tv_select).performClick();
        AppRun.advance(600);
        assertFalse(way.isShowing());
        assertTrue(AppRun.texts(withdraw).contains("快速提现（剩余0次免费）"));
        // shown again, turned to general and closed with back: the choice stays fast
        way.show();
        ((WithdrawWayDialog) way).setWithdrawWay(0, "0");
        // setWithdrawWay only moves the wheel to general; back dismisses the dialog without
        // applying that, so the label still shows fast.
        way.onBackPressed();
        AppRun.advance(600);
        assertTrue(AppRun.texts(withdraw).contains("快速提现（剩余0次免费）"));
        // With fast chosen and no free uses left, the fee for 1 is 2.00 + 0.001, rounded up to
        // 2.01, which is more than the amount itself.
        assertEquals("提现金额须大于手续费2.01元（手续费2.01元）", tip(withdraw, "1"));
        // For 1000 the fee is 2.00 + 1.00 = 3.00, which leaves 997 to arrive.
        assertEquals("实际到账997.0元，手续费3.0元", tip(withdraw, "1000"));
        AppRun.idle(100);
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        AppRun.idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null, 8000);
        assertTrue(AppRun.follow(withdraw) instanceof CommonWebViewActivity);
    }

    @Test
    public void noCardBoundShowsTheErrorPage() {
        AppRun.signIn("13800110603", "abc12345");
        WithdrawActivity withdraw = AppRun.launch(WithdrawActivity.class);
        // Without a bound card the load fails, and only the title, the records link and the retry
        // text are left.
        AppRun.idleUntil(() -> AppRun.texts(withdraw).contains("加载失败，点击重试"), 8000);
        assertEquals(Arrays.asList("提现", "提现记录", "加载失败，点击重试"), AppRun.texts(withdraw));
    }
}
