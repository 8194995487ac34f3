package com.zalredor.leyu.ui.welcome;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J9 welcome guide: three pages, the enter button on the last, enter opens the home tab. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void threePagesThenEnterOpensMain() {
        WelcomeActivity welcome = AppRun.launch(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        View enter = welcome.findViewById(R.id.iv_enter_app);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);

        enter.performClick();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("extra_current_item", -1));
        assertNull(AppManager.getInstance().findActivity(WelcomeActivity.class));
    }
}
