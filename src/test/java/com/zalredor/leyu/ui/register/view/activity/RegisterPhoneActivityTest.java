/*
 * Walks the sign-up flow from the phone-number screen through the SMS code and password screen to
 * automatic login on the main screen, along with the refusals on the way. The backend issues the
 * SMS code, and Server.lastSms reads it back so the test can type it. The 600 ms advances before
 * clicks keep each guarded click apart from the previous one. Errors come back either as a dialog,
 * caught with AppRun.dialogAfter, or as a toast.
 */
package com.zalredor.leyu.ui.register.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.util.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: RegisterPhoneActivity, SMS, RegisterPasswordActivity, automatic login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        // a fresh process: no guarded click yet
        java.lang.reflect.Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The static lastClickTime is set by reflection to -500, well before the clock's start, so
        // the first guarded click of the test is not dropped.
        last.setLong(null, -500L);
    }

    @Test
    public void registersSignsInAndEndsOnTheMainScreenWithTheReward() {
        // MainActivity is launched first so the test can check that it stays open and is switched
        // to its first page after sign-up.
        MainActivity main = AppRun.launch(MainActivity.class);
        RegisterPhoneActivity phone = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class)
                .putExtra("from_login", true), RegisterPhoneActivity.class);
        View next = phone.findViewById(R.id.btn_next_step);
        // Ten digits keep the button disabled; typing the eleventh digit enables it.
        AppRun.type(phone.getWindow().getDecorView(), R.id.xet_phone, "1380000081");
        assertFalse(next.isEnabled());
        AppRun.type(phone.getWindow().getDecorView(), R.id.xet_phone, "0");
        assertTrue(next.isEnabled());
        next.performClick();
        RegisterPasswordActivity password = AppRun.next(RegisterPasswordActivity.class);
        // The number is shown grouped 3-4-4; the full text list is passed as the failure message.
        assertTrue(AppRun.texts(password).toString(), AppRun.texts(password).toString().contains("138 0000 0810"));
        assertFalse(password.findViewById(R.id.btn_message_code).isEnabled());   // resend counts down

        View root = password.getWindow().getDecorView();
        // The code typed is the one the backend sent to this number.
        AppRun.type(root, R.id.xet_message_code, Server.lastSms("13800000810"));
        assertFalse(password.findViewById(R.id.btn_next_step).isEnabled());   // password still empty
        AppRun.type(root, R.id.xet_password, "pass0810");
        AppRun.advance(600);
        password.findViewById(R.id.btn_next_step).performClick();
        // The password screen finishes only after sign-up and login have both succeeded.
        AppRun.until(() -> password.isFinishing());

        // Both sign-up screens close, while main stays open on page 0 with the reward dialog over
        // it.
        assertTrue(phone.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        ImageView image = reward.findViewById(R.id.iv_image_content);
        assertEquals(R.drawable.register_reward, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void registeredNumberTooFrequentCodesAndAWrongCode() {
        // Adding the user straight to the backend makes this number already registered.
        Server.addUser("13800000811", "pass0811");
        RegisterPhoneActivity phone = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class)
                .putExtra("phone_num", "13800000811").putExtra("from_login", true), RegisterPhoneActivity.class);
        // 1001: the number is registered; the dialog offers login, which returns to the login screen
        Dialog exists = AppRun.dialogAfter(() -> phone.findViewById(R.id.btn_next_step).performClick());
        assertNotNull(AppRun.textView(exists.getWindow().getDecorView(), "手机号已经注册"));
        // Choosing login finishes the phone screen instead of starting a new one.
        AppRun.textView(exists.getWindow().getDecorView(), "登录").performClick();
        assertTrue(phone.isFinishing());

        RegisterPhoneActivity again = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class)
                .putExtra("phone_num", "13800000812").putExtra("from_login", true), RegisterPhoneActivity.class);
        AppRun.advance(600);
        again.findViewById(R.id.btn_next_step).performClick();
        RegisterPasswordActivity password = AppRun.next(RegisterPasswordActivity.class);
        // a wrong SMS code: the server's message, no account
        String wrong = "000000".equals(Server.lastSms("13800000812")) ? "111111" : "000000";
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_message_code, wrong);
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_password, "pass0812");
        AppRun.advance(600);
        password.findViewById(R.id.btn_next_step).performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the password screen stays open and no account is made.
        assertFalse(password.isFinishing());

        // 1006: back on the number screen, a second code within a minute is refused
        AppRun.advance(600);
        // The number screen is still open under the password screen, so its button can ask for a
        // new code.
        Dialog tooOften = AppRun.dialogAfter(() -> again.findViewById(R.id.btn_next_step).performClick());
        assertNotNull(AppRun.textView(tooOften.getWindow().getDecorView(), "验证码发送失败"));
        assertNotNull(AppRun.textView(tooOften.getWindow().getDecorView(), "获取短信验证码过于频繁"));
    }
}
