/*
 * Checks the About screen on two visits. The first visit shows the running version V1.0.0 and the
 * server's newer 1.1.0, and tapping the version row opens the update dialog titled with that
 * version. The company account names appear only on the second visit, because the first visit only
 * caches them.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Dialog;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** About and version. */
@RunWith(RobolectricTestRunner.class)
public class AboutOurActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void newerVersionOffersTheUpdateAndCompanyInfoComesFromTheCache() {
        AboutOurActivity first = AppRun.launch(AboutOurActivity.class);
        // Waits up to eight seconds for the server's version to appear before any other text is
        // checked.
        AppRun.idleUntil(() -> AppRun.texts(first).contains("1.1.0"), 8000);
        assertTrue(AppRun.texts(first).contains("V1.0.0"));
        // config/info is only cached by this screen: the first visit shows no account names
        assertFalse(AppRun.texts(first).contains("licai_service"));
        first.findViewById(R.id.rl_version_update).performClick();
        AppRun.idle(300);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog's first text view holds the title with the new version number.
        assertEquals("发现新版本 1.1.0", AppRun.texts(update).get(0));
        AboutOurActivity again = AppRun.launch(AboutOurActivity.class);
        assertTrue(AppRun.texts(again).contains("licai_service"));
        assertTrue(AppRun.texts(again).contains("@licai_service"));
    }
}
