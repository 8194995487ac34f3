/*
 * Tests the settings screen in three flows. The first covers user info, the payment-password page
 * and picking and cropping an avatar. The second checks that logout returns MainActivity to its
 * first tab. The third checks the redirect to open account, or to bind card, while a step is
 * missing. settings launches a new SettingActivity and waits until a given text shows, which is
 * how each test knows user info has loaded.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    private static SettingActivity settings(String realName) {
        SettingActivity setting = AppRun.launch(SettingActivity.class);
        AppRun.idleUntil(() -> AppRun.texts(setting).contains(realName), 8000);
        return setting;
    }

    @Test
    public void userInfoThePayPasswordPageAndTheCroppedAvatar() {
        AppRun.signIn("13800110101", "abc12345");
        AppRun.openAccountWithCard("13800110101", "韩六", "110101199001012001", "6222021234566666", "ICBC");
        SettingActivity setting = settings("韩六");
        // The mobile is shown masked.
        assertTrue(AppRun.texts(setting).contains("138****0101"));
        // Before the escrow page is paid, the payment-password row shows the not-set label.
        assertTrue(AppRun.texts(setting).contains("未设置"));
        // the payment password is set on the escrow page, which only a payment completes
        setting.findViewById(R.id.rl_update_pay_password).performClick();
        AppRun.idleUntil(() -> shadowOf(setting).peekNextStartedActivity() != null, 8000);
        Activity page = AppRun.follow(setting);
        assertTrue(page instanceof CommonWebViewActivity);
        // Paying the page's load_url sets the password on the server; a new SettingActivity is
        // launched to load the new state.
        assertTrue(Server.markPaid(page.getIntent().getStringExtra("load_url")));
        SettingActivity again = settings("韩六");
        assertTrue(AppRun.texts(again).contains("修改"));
        // avatar: picked from the album, then cropped square
        again.findViewById(R.id.rl_update_user_image).performClick();
        AppRun.idle(300);
        // The avatar dialog offers the album option that is clicked here.
        AppRun.clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        ShadowActivity shadow = shadowOf(again);
        // getNextStartedActivityForResult consumes the intent, so the next call returns the crop
        // request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a content URI as the picked image makes the activity start cropping for that
        // same URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        // The crop output goes to a fixed file in the app's cache directory.
        assertEquals(new File(again.getCacheDir(), "le_yu_cropped.png").getPath(), ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // the cropped picture comes back as a resource here: this sandbox decodes no image files
        Uri cropped = Uri.parse("android.resource://com.zalredor.leyu/" + R.drawable.member_message);
        // The cropped URI comes back in the EXTRA_OUTPUT extra, not as the intent's data.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        ImageView avatar = again.findViewById(R.id.ci_user_image);
        // getCreatedFromResId proves the avatar now shows the returned picture.
        assertEquals(R.drawable.member_message, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutReturnsToTheHomeTabSignedOut() {
        AppRun.signIn("13800110102", "abc12345");
        // MainActivity starts on tab 2, so the reset to tab 0 after logout can be seen.
        MainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_current_item", 2), MainActivity.class);
        SettingActivity setting = AppRun.launch(SettingActivity.class);
        setting.findViewById(R.id.iv_safe_logout).performClick();
        AppRun.idle(300);
        AppRun.clickText(ShadowDialog.getLatestDialog(), "退出");
        // The screen is finishing right after the dialog click, with no idle needed.
        assertTrue(setting.isFinishing());
        assertFalse(AccountManager.isLoggedIn());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void payPasswordNeedsTheAccountThenTheCardFirst() {
        AppRun.signIn("13800110103", "abc12345");
        // With no account, the real-name field shows the verification label that is waited on
        // here.
        SettingActivity setting = settings("实名认证");
        setting.findViewById(R.id.rl_update_pay_password).performClick();
        AppRun.idle(100);
        assertEquals(OpenAccountActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Without an account, the tap opens OpenAccountActivity and closes settings.
        assertTrue(setting.isFinishing());
        // The account is opened through the API directly, so no card is bound yet.
        RetrofitClient.createService(MemberApi.class).openAccount("杨七", "110101199001012003").blockingFirst();
        SettingActivity again = settings("杨七");
        again.findViewById(R.id.rl_update_pay_password).performClick();
        AppRun.idle(100);
        // With an account but no card, the same tap goes to bind card instead.
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
