/*
 * Drives the password login screen end to end with Robolectric: it types into the real fields,
 * taps the real button, and checks the results in AccountManager, AppSession, the next started
 * Intent and the server's records. The first test adds a user and passes a target URI built from a
 * MainActivity Intent. It checks that the login stores a token, fills the session mobile, and
 * reopens that Intent with its extra. The second test walks the error paths in order: unregistered
 * number, three wrong passwords, then the image code dialog with one wrong and one correct code.
 * closeWhenFinishing is shared with the SMS login test and always ends a successful login.
 */
package com.zalredor.leyu.ui.login.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPhoneActivity;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.BoxEditText;
import com.zalredor.leyu.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login: LoginActivity with PasswordLoginFragment against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginFragmentTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the backend running; each test also
        // registers its own phone number with Server.addUser.
        AppRun.startBackend();
    }

    @Test
    public void signsInLoadsTheUserAndOpensTheTarget() {
        Server.addUser("13800000801", "pass0801");
        // The target is an Intent for MainActivity with extra_current_item 2, turned into a URI
        // string by UrlRouter; the last asserts check that the same class and extra come back as
        // the next started activity.
        String target = UrlRouter.toUriString(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_current_item", 2));
        // setup() drives the activity through create, start and resume, so the fragment's views
        // exist before anything is typed.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("extra_target_uri", target)).setup();
        LoginActivity login = controller.get();
        View root = login.getWindow().getDecorView();
        View button = login.findViewById(R.id.btn_login);

        AppRun.type(root, R.id.xet_phone, "13800000801");
        // The button depends on both fields: one filled field leaves it disabled, the second
        // enables it.
        assertFalse(button.isEnabled());   // password still empty
        AppRun.type(root, R.id.xet_password, "pass0801");
        assertTrue(button.isEnabled());
        button.performClick();
        // The login runs asynchronously; the assertions below only hold once the screen has
        // started finishing.
        closeWhenFinishing(controller);

        assertTrue(AccountManager.getAccessToken().length() > 0);
        assertEquals("13800000801", AppSession.getInstance().mobile);
        // getNextStartedActivity hands back the Intent the activity started and removes it from
        // the shadow's queue.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("extra_current_item", 0));
    }

    @Test
    public void unknownNumberOffersRegistrationAndWrongPasswordsBringTheImageCode() {
        Server.addUser("13800000802", "pass0802");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        View root = login.getWindow().getDecorView();
        XEditText phone = login.findViewById(R.id.xet_phone);

        // 1008: a dialog offers registration with the typed number
        AppRun.type(root, R.id.xet_phone, "13800000809");
        AppRun.type(root, R.id.xet_password, "wrong");
        // dialogAfter performs the click and returns the dialog that it opened; the assertions
        // work on that dialog's decor view.
        View dialogRoot = AppRun.dialogAfter(() -> login.findViewById(R.id.btn_login).performClick()).getWindow().getDecorView();
        assertNotNull(AppRun.textView(dialogRoot, "该手机号未注册"));
        AppRun.textView(dialogRoot, "立即注册").performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterPhoneActivity.class.getName(), register.getComponent().getClassName());
        // The register screen receives the number that was typed, not the registered one, under
        // phone_num.
        assertEquals("13800000809", register.getStringExtra("phone_num"));
        // so does the title's right text
        AppRun.textView(root, "注册").performClick();
        // This getNextStartedActivity call returns the second start, because the first call
        // already removed the dialog's start from the queue.
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // wrong password three times: the server's message each time
        phone.getEditText().setText("");
        // AppRun.type appends to the field (the SMS test builds 13800000803 from 1380000 plus
        // 0803), so the field was cleared first.
        AppRun.type(root, R.id.xet_phone, "13800000802");
        // Each round must raise the toast count to exactly i, so every wrong attempt shows one new
        // toast and none are merged or skipped.
        for (int i = 1; i <= 3; i++) {
            AppRun.idle(100);
            login.findViewById(R.id.btn_login).performClick();
            // Copied into a final local because the lambda passed to until can only capture
            // effectively final values.
            final int shown = i;
            AppRun.until(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        }
        // then 1002: the image code dialog opens
        ((XEditText) login.findViewById(R.id.xet_password)).getEditText().setText("");
        // The correct password now goes in, but after three failures this tap opens the image code
        // dialog instead of signing in.
        AppRun.type(root, R.id.xet_password, "pass0802");
        AppRun.idle(100);
        Dialog dialog = AppRun.dialogAfter(() -> login.findViewById(R.id.btn_login).performClick());
        assertTrue(dialog.isShowing());
        // 1007: a wrong image code keeps the dialog with the message and a new image
        int images = captchas();
        Drawable image = ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable();
        // The wrong code is chosen to differ from the last captcha: if that was "0000" it sends
        // "1111", otherwise "0000".
        typeCode(dialog, "0000".equals(Server.lastCaptcha()) ? "1111" : "0000");
        // The drawable object is compared by identity, so the wait ends only when a new image has
        // been set on the view.
        AppRun.until(() -> ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable() != image);
        assertTrue(dialog.isShowing());
        assertEquals("图形验证码错误", ((TextView) dialog.findViewById(R.id.tv_error_msg)).getText().toString());
        assertEquals(images + 1, captchas());
        // the retry carries the new image code with the same credentials
        typeCode(dialog, Server.lastCaptcha());
        closeWhenFinishing(controller);
        assertFalse(dialog.isShowing());
        assertTrue(AccountManager.isLoggedIn());
    }

    /**
     * Counts the outbox lines that start with "captcha "; an outbox with two such lines and one
     * SMS line gives 2.
     */
    private static int captchas() {
        int n = 0;
        for (String line : Server.outbox()) {
            n += line.startsWith("captcha ") ? 1 : 0;
        }
        return n;
    }

    /**
     * Appends the text to the BoxEditText's inner EditText rather than replacing it; callers pass
     * a whole code at once.
     */
    private static void typeCode(Dialog dialog, String code) {
        ((BoxEditText) dialog.findViewById(R.id.bet_verify_code)).getEditText().append(code);
    }

    /** Runs the looper until the screen finishes, then lets the system close it. */
    static void closeWhenFinishing(ActivityController<?> controller) {
        // until keeps running the looper while the condition is false; the assert below fails the
        // test if the wait ended without the screen finishing.
        AppRun.until(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
        // Once the activity is finishing, the controller takes it through pause, stop and destroy
        // so its lifecycle ends.
        controller.pause().stop().destroy();
    }
}
