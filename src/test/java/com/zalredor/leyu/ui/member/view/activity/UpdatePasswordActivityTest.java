/*
 * Covers changing the login password. The form needs the old password, the new one twice, and an
 * image code fetched when the screen opens. Server.lastCaptcha returns the code the server issued.
 * The first test starts from settings, succeeds and checks that the app returns to home tab 0 and
 * the new password signs in. The second goes through a mismatch, a wrong image code and a wrong
 * old password, checks each refusal and confirms the old password still works. login calls the
 * token API directly and returns the response code.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.model.api.LoginApi;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.widget.XEditText;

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

/** Change login password: SettingActivity → UpdatePasswordActivity with the image code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void changesThePasswordWithTheImageCodeAndGoesHome() {
        AppRun.signIn("13800000840", "old0840");
        AppRun.launch(MainActivity.class);
        SettingActivity settings = AppRun.launch(SettingActivity.class);
        settings.findViewById(R.id.rl_update_login_password).performClick();
        // AppRun.next gives the activity of the given class that was started next.
        UpdatePasswordActivity update = AppRun.next(UpdatePasswordActivity.class);
        // The drawable is set only once the image code has been fetched.
        AppRun.until(() -> ((ImageView) update.findViewById(R.id.iv_img_code)).getDrawable() != null);
        assertNotNull(((ImageView) update.findViewById(R.id.iv_img_code)).getDrawable());

        View root = update.getWindow().getDecorView();
        View confirm = update.findViewById(R.id.btn_confirm_update);
        AppRun.type(root, R.id.xet_original_password, "old0840");
        AppRun.type(root, R.id.xet_set_new_password, "new0840");
        AppRun.type(root, R.id.xet_repeat_new_password, "new0840");
        assertFalse(confirm.isEnabled());   // image code still empty
        AppRun.type(root, R.id.xet_img_code, Server.lastCaptcha());
        confirm.performClick();
        AppRun.until(() -> update.isFinishing());

        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        // Settings finishes too, so going home leaves neither screen on the stack.
        assertTrue(settings.isFinishing());
        Intent home = AppRun.next(MainActivity.class).getIntent();
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, home.getIntExtra("extra_current_item", -1));
        // 200 from the token request means the new password is now the one that signs in.
        assertEquals(200, login("13800000840", "new0840"));
    }

    @Test
    public void mismatchWrongImageCodeAndWrongOldPasswordAreRefused() {
        AppRun.signIn("13800000841", "old0841");
        UpdatePasswordActivity update = AppRun.launch(UpdatePasswordActivity.class);
        View root = update.getWindow().getDecorView();
        AppRun.until(() -> ((ImageView) update.findViewById(R.id.iv_img_code)).getDrawable() != null);
        AppRun.type(root, R.id.xet_original_password, "old0841");
        AppRun.type(root, R.id.xet_set_new_password, "new0841");
        AppRun.type(root, R.id.xet_repeat_new_password, "new0842");
        // The code always differs from the issued one: "1111" when it is "0000", otherwise "0000".
        AppRun.type(root, R.id.xet_img_code, "0000".equals(Server.lastCaptcha()) ? "1111" : "0000");
        update.findViewById(R.id.btn_confirm_update).performClick();
        // This is checked without waiting, because the mismatch is refused before any request goes
        // out.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        ((XEditText) update.findViewById(R.id.xet_repeat_new_password)).getEditText().setText("");
        AppRun.type(root, R.id.xet_repeat_new_password, "new0841");
        AppRun.idle(100);
        update.findViewById(R.id.btn_confirm_update).performClick();
        AppRun.until(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        // a new image on tap, then the old password is wrong
        String used = Server.lastCaptcha();
        update.findViewById(R.id.iv_img_code).performClick();
        // The wait ends once the code field is cleared and the last outbox line no longer holds
        // the used code after a space, which shows a fresh image was requested.
        AppRun.until(() -> ((XEditText) update.findViewById(R.id.xet_img_code)).getNonSeparatorText().isEmpty()
                && !Server.outbox().get(Server.outbox().size() - 1).contains(" " + used));
        ((XEditText) update.findViewById(R.id.xet_original_password)).getEditText().setText("");
        AppRun.type(root, R.id.xet_original_password, "bad0841");
        AppRun.type(root, R.id.xet_img_code, Server.lastCaptcha());
        AppRun.idle(100);
        update.findViewById(R.id.btn_confirm_update).performClick();
        AppRun.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open after a refusal.
        assertFalse(update.isFinishing());
        // The old password still signs in, so none of the refused attempts changed it.
        assertEquals(200, login("13800000841", "old0841"));
    }

    private static int login(String mobile, String password) {
        // The password is passed through PasswordEncryptor.encrypt before the request, and only
        // the response code is returned.
        return RetrofitClient.createService(LoginApi.class).createToken(mobile, PasswordEncryptor.encrypt(password)).blockingFirst().code;
    }
}
