/*
 * Opens MainActivity on the tab at index 2 and taps the online chat row in two rounds. Each time
 * it expects a list dialog of two skill groups, and choosing one starts ChatActivity with that
 * group's PeerId. A final tap with no active network must show a toast and open no dialog. The
 * chat SDK's state carries from the first round into the second within the one test.
 */
package com.zalredor.leyu.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.m7.imkfsdk.chat.ChatActivity;
import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: the chat SDK is started, its skill groups offered, the chat opened. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void onlineChatOffersTheSkillGroupsAndOpensTheChosenOne() {
        MainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_current_item", 2), MainActivity.class);
        for (int round = 0; round < 2; round++) {
            // the first tap starts the chat SDK, the second finds it started
            main.findViewById(R.id.rl_online_chat).performClick();
            // One second of idle lets the SDK start and the group list arrive before the dialog is
            // read.
            AppRun.idle(1000);
            AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(2, groups.getListView().getAdapter().getCount());
            assertEquals("账户服务", groups.getListView().getAdapter().getItem(1));
            shadowOf(groups).clickOnItem(1);
            Intent chat = shadowOf(main).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            // PeerId is a string extra; picking the second group gives "2".
            assertEquals("2", chat.getStringExtra("PeerId"));
            assertTrue(com.m7.imkfsdk.a_2.a);
        }

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Counting shown dialogs before the tap lets the assertion below prove that the offline
        // tap opened none.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.rl_online_chat).performClick();
        AppRun.idle(500);
        assertEquals("网络不给力,请检查网络配置", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
