/*
 * Checks the two image dialogs of MainActivity. The popup ad is shown after launch; tapping its
 * image closes it and opens its page in CommonWebViewActivity. A second launch that receives the
 * same image from the server shows no dialog at all. The register reward dialog is opened by a
 * direct call, and tapping its image closes it and opens CouponsActivity.
 */
package com.zalredor.leyu.ui.main;

import android.app.Dialog;
import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Popup ad once per image, and the register reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void popupShowsOnceForItsImageAndATapOpensItsPage() {
        MainActivity main = AppRun.launch(MainActivity.class);
        // The popup arrives asynchronously, so the test waits up to ten seconds for any dialog to
        // appear.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.iv_image_content).performClick();
        assertFalse(popup.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server's base URL plus /page/welfare, passed under load_url.
        assertEquals(Server.baseUrl() + "/page/welfare", page.getStringExtra("load_url"));

        // the next start gets the same image: no popup
        int shown = ShadowDialog.getShownDialogs().size();
        AppRun.launch(MainActivity.class);
        // Three seconds is the time the second launch is given to show a popup; the unchanged
        // count means it showed none.
        AppRun.idle(3000);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void registerRewardImageOpensCoupons() {
        MainActivity main = AppRun.launch(MainActivity.class);
        // Called directly, without any server step in between; the newest dialog is then the
        // reward dialog.
        main.showRegisterRewardDialog();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.iv_image_content).performClick();
        assertFalse(reward.isShowing());
        assertEquals(CouponsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
