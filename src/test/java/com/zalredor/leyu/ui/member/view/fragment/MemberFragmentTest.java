package com.zalredor.leyu.ui.member.view.fragment;

import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** J30 member tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    private MainActivity memberTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_current_item", 2);
        MainActivity main = AppRun.launch(intent, MainActivity.class);
        AppRun.idle(1500);
        return main;
    }

    @Test
    public void loggedInShowsTheUsersFacts() {
        AppRun.signIn("13800110001", "abc12345");
        MainActivity main = memberTab();
        System.out.println("TEXTS " + AppRun.texts(main));
        AppRun.advance(3000);
        System.out.println("TEXTS " + AppRun.texts(main));
    }
}
