/*
 * Walks the forgotten-password flow under Robolectric. The phone screen sends a code and opens the
 * password screen, which takes the code and a new password. Outcomes are checked through toasts, a
 * dialog, which activities finish, and login calls made straight to LoginApi. setUp only starts
 * the backend, so each test adds its own user with Server.addUser before opening any screen.
 */
package com.zalredor.leyu.ui.login.view.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.model.api.LoginApi;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reset login password: ResetPwdPhoneActivity, SMS, ResetPwdPasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdPhoneActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void resetsThePasswordAndReturnsToTheMemberTab() {
        Server.addUser("13800000820", "old0820");
        // MainActivity is launched first so the test can later check which tab it shows once the
        // reset ends.
        MainActivity main = AppRun.launch(MainActivity.class);
        ResetPwdPhoneActivity phone = AppRun.launch(ResetPwdPhoneActivity.class);
        View next = phone.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());   // no number yet
        AppRun.type(phone.getWindow().getDecorView(), R.id.xet_phone, "13800000820");
        next.performClick();
        ResetPwdPasswordActivity password = AppRun.next(ResetPwdPasswordActivity.class);
        // The number is shown split 3-4-4 with spaces.
        assertTrue(AppRun.texts(password).toString().contains("138 0000 0820"));

        View confirm = password.findViewById(R.id.btn_confirm_reset);
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_password, "new0820");
        assertFalse(confirm.isEnabled());   // code still empty
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_verification_code, Server.lastSms("13800000820"));
        confirm.performClick();
        // The test waits until the password screen is finishing, which happens once the reset call
        // has replied.
        AppRun.until(() -> password.isFinishing());

        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
        // Success closes both reset screens and leaves main on pager item 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // The new password gets code 200 and the old one 1000, so the change has taken effect.
        assertEquals(200, login("13800000820", "new0820"));
        assertEquals(1000, login("13800000820", "old0820"));
    }

    @Test
    public void unknownNumberWrongCodeAndTooFrequentCodes() {
        Server.addUser("13800000821", "old0821");
        ResetPwdPhoneActivity phone = AppRun.launch(ResetPwdPhoneActivity.class);
        View root = phone.getWindow().getDecorView();
        AppRun.type(root, R.id.xet_phone, "13800000829");
        phone.findViewById(R.id.btn_next).performClick();
        // The test waits for any toast, then checks that it names the unregistered number.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        // iv_clear empties the phone field before the registered number is typed.
        phone.findViewById(R.id.iv_clear).performClick();
        AppRun.type(root, R.id.xet_phone, "13800000821");
        phone.findViewById(R.id.btn_next).performClick();
        ResetPwdPasswordActivity password = AppRun.next(ResetPwdPasswordActivity.class);
        // Picks whichever of two codes differs from the one sent, so the entry is wrong whatever
        // code arrived.
        String wrong = "000000".equals(Server.lastSms("13800000821")) ? "111111" : "000000";
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_verification_code, wrong);
        AppRun.type(password.getWindow().getDecorView(), R.id.xet_password, "new0821");
        password.findViewById(R.id.btn_confirm_reset).performClick();
        AppRun.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        // The failed attempt leaves the password screen open and the old password valid.
        assertEquals(200, login("13800000821", "old0821"));

        // 1006: a second code within a minute
        AppRun.idle(100);
        // Tapping next again on the phone screen asks for a second code within the minute.
        // dialogAfter returns the dialog that the tap raised.
        Dialog tooOften = AppRun.dialogAfter(() -> phone.findViewById(R.id.btn_next).performClick());
        assertNotNull(AppRun.textView(tooOften.getWindow().getDecorView(), "验证码发送失败"));
        assertNotNull(AppRun.textView(tooOften.getWindow().getDecorView(), "获取短信验证码过于频繁"));
    }

    private static int login(String mobile, String password) {
        // Encrypts the password with PasswordEncryptor, calls createToken and returns only the
        // response code.
        return RetrofitClient.createService(LoginApi.class).createToken(mobile, PasswordEncryptor.encrypt(password)).blockingFirst().code;
    }
}
