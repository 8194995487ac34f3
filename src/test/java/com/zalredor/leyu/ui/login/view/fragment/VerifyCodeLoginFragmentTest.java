/*
 * Drives the SMS code login from the password form, checking that the typed number carries over
 * and how the send button behaves. It then checks the countdown timing, the sign-in, and the
 * refusal paths. openSmsForm switches fragments and returns the SMS form's root view, so later
 * lookups find that fragment's views and not the password form's. Both tests rely on the server's
 * recorded SMS (Server.lastSms) to read the code that was sent, and the successful path ends
 * through PasswordLoginFragmentTest.closeWhenFinishing.
 */
package com.zalredor.leyu.ui.login.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SMS-code login: from the password form to VerifyCodeLoginFragment, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLoginFragmentTest {

    @Before
    public void setUp() {
        // Each test starts with the backend running and adds its own number with Server.addUser.
        AppRun.startBackend();
    }

    @Test
    public void sendsTheCodeCountsDownAndSignsIn() {
        Server.addUser("13800000803", "pass0803");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Seven digits only, so the first tap on send must be refused locally.
        View form = openSmsForm(controller.get(), "1380000");
        Button send = form.findViewById(R.id.btn_message_code);

        // the typed number came along; too short: no request
        assertEquals("1380000", ((XEditText) form.findViewById(R.id.xet_phone)).getNonSeparatorText());
        // The number is too short, so the tap only shows a toast; the server is not asked for an
        // SMS.
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Appended to the seven digits already there, this gives 13800000803, the registered
        // number.
        AppRun.type(form, R.id.xet_phone, "0803");
        AppRun.idle(100);
        send.performClick();
        // The wait needs both the SMS on the server and the button disabled, so the countdown has
        // surely started before its text is checked.
        AppRun.until(() -> Server.lastSms("13800000803") != null && !send.isEnabled());
        assertFalse(send.isEnabled());
        // The button text is passed as the failure message, so a wrong label shows up in the
        // report.
        assertTrue(send.getText().toString(), send.getText().toString().startsWith("重发("));
        // Moving the clock 61 seconds takes it past the countdown, after which the button is
        // enabled again with its retry label.
        AppRun.advance(61000);
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());

        assertFalse(form.findViewById(R.id.btn_login).isEnabled());   // code still empty
        // The code comes from the server's record of the last SMS to this number, so it always
        // matches what was issued.
        AppRun.type(form, R.id.xet_verification_code, Server.lastSms("13800000803"));
        form.findViewById(R.id.btn_login).performClick();
        PasswordLoginFragmentTest.closeWhenFinishing(controller);
        assertTrue(AccountManager.isLoggedIn());
    }

    @Test
    public void unknownNumberOffersRegistrationAndAWrongCodeIsRefused() {
        Server.addUser("13800000804", "pass0804");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        View form = openSmsForm(controller.get(), "13800000805");
        // 1008: a dialog offers registration with the typed number
        View dialog = AppRun.dialogAfter(() -> form.findViewById(R.id.btn_message_code).performClick()).getWindow().getDecorView();
        assertNotNull(AppRun.textView(dialog, "该手机号未注册"));
        AppRun.textView(dialog, "立即注册").performClick();
        // AppRun.next returns the started RegisterPhoneActivity; its Intent must carry the typed
        // number and from_login set to true.
        Intent register = AppRun.next(RegisterPhoneActivity.class).getIntent();
        assertEquals("13800000805", register.getStringExtra("phone_num"));
        assertTrue(register.getBooleanExtra("from_login", false));

        ((XEditText) form.findViewById(R.id.xet_phone)).getEditText().setText("");
        AppRun.type(form, R.id.xet_phone, "13800000804");
        AppRun.idle(100);
        form.findViewById(R.id.btn_message_code).performClick();
        AppRun.until(() -> Server.lastSms("13800000804") != null);
        // Picks a six-digit code that cannot match the one issued: "111111" if the issued code was
        // "000000", otherwise "000000".
        String wrong = "000000".equals(Server.lastSms("13800000804")) ? "111111" : "000000";
        AppRun.type(form, R.id.xet_verification_code, wrong);
        form.findViewById(R.id.btn_login).performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
        // assertNull gets "signed in" when a token exists, so a failure reads as that text rather
        // than a bare boolean.
        assertNull(AccountManager.getAccessToken().length() > 0 ? "signed in" : null);

        // back to the password form
        form.findViewById(R.id.tv_password_login).performClick();
        AppRun.idle(100);
        // After the switch back, the container fl_login must again hold a PasswordLoginFragment.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof PasswordLoginFragment);
    }

    /** Types the number on the password form and switches to the SMS form; returns its view. */
    private static View openSmsForm(LoginActivity login, String phone) {
        // The number is typed on the password form first, so the switch must carry it into the SMS
        // form.
        AppRun.type(login.getWindow().getDecorView(), R.id.xet_phone, phone);
        login.findViewById(R.id.tv_verify_login).performClick();
        // The short idle lets the fragment transaction run before the container is queried.
        AppRun.idle(100);
        Object top = login.getSupportFragmentManager().findFragmentById(R.id.fl_login);
        assertTrue(top instanceof VerifyCodeLoginFragment);
        return ((VerifyCodeLoginFragment) top).getView();
    }
}
