/*
 * Checks that the help centre opens as a web page whose "load_url" extra is the help address, and
 * that its right title button leads to feedback. AppRun.follow turns the intent an activity last
 * started into the launched activity, so each screen is read from the one before it.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Help centre to feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelperCenterActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void helpPageLeadsToFeedback() {
        Activity main = AppRun.launch(MainActivity.class);
        // start is given main as its context, so the intent is recorded on main and follow can
        // read it there.
        HelperCenterActivity.start(main);
        Activity help = AppRun.follow(main);
        assertEquals("https://api.wallet.example/weibopay/help/question", help.getIntent().getStringExtra("load_url"));
        help.findViewById(R.id.tv_right_text).performClick();
        assertTrue(AppRun.follow(help) instanceof UserFeedbackActivity);
    }
}
