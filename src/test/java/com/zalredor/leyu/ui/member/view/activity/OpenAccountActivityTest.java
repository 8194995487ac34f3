/*
 * Exercises the open-account form. submit types a name and ID, moves the clock 600 ms, taps next
 * and idles. The first test checks a valid entry: the screen finishes, the session is marked as
 * having an account, and bind card opens showing the same name and ID. The second checks that a
 * 17-character ID never reaches the server and that an ID already used by another user is refused
 * with a toast. setUp also calls AppRun.forgetLastClick, so a click recorded by an earlier test
 * cannot affect this one.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open escrow account, then bind card. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
        AppRun.forgetLastClick();
    }

    private static void submit(OpenAccountActivity open, String name, String idCard) {
        ((XEditText) open.findViewById(R.id.xet_real_name)).getEditText().setText(name);
        ((XEditText) open.findViewById(R.id.xet_id_card)).getEditText().setText(idCard);
        // Advancing the clock between typing and tapping keeps two submits in a row apart in time.
        AppRun.advance(600);
        open.findViewById(R.id.btn_next).performClick();
        AppRun.idle(500);
    }

    @Test
    public void openedAccountLeadsToBindCardWithTheNameAndId() {
        AppRun.signIn("13800110201", "abc12345");
        OpenAccountActivity open = AppRun.launch(OpenAccountActivity.class);
        // The next button starts disabled while both fields are empty.
        assertFalse(open.findViewById(R.id.btn_next).isEnabled());
        submit(open, "张三", "110101199001011101");
        AppRun.idleUntil(open::isFinishing, 8000);
        assertTrue(open.isFinishing());
        assertTrue(AppSession.getInstance().isOpenAccount);
        Activity bind = AppRun.follow(open);
        assertTrue(bind instanceof BindBankCardActivity);
        assertTrue(AppRun.texts(bind).contains("张三"));
        assertTrue(AppRun.texts(bind).contains("110101199001011101"));
    }

    @Test
    public void onlyAnEighteenCharacterIdIsSentAndRefusalsAreShown() {
        AppRun.signIn("13800110202", "abc12345");
        // The first user takes this ID; a second user then signs in and tries the same ID.
        AppRun.openAccountWithCard("13800110202", "李四", "110101199001011102", "6222021234567890", "ICBC");
        AppRun.signIn("13800110203", "abc12345");
        OpenAccountActivity open = AppRun.launch(OpenAccountActivity.class);
        // This ID has 17 characters, one short of 18.
        submit(open, "王五", "11010119900101110");
        submit(open, "王五", "110101199001011102");
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 8000);
        AppRun.idle(500);
        // the 17-character ID was never sent: the one answer is the refusal of the second
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("该身份证号已开户", ShadowToast.getTextOfLatestToast());
        assertFalse(open.isFinishing());
        // Nothing was started, so the flow did not move on to bind card.
        assertNull(shadowOf(open).getNextStartedActivity());
    }
}
