/*
 * Checks the invest tab and one model rule. Opening the tab shows the current product's rate and
 * four fixed-term rows. Tapping a fixed row starts TimeDepositActivity with that row's index, and
 * tapping the current product starts CurrentDepositsActivity. The second test checks
 * FixedResp.isSellOut directly, without any screen.
 */
package com.zalredor.leyu.ui.invest.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.home.view.activity.CurrentDepositsActivity;
import com.zalredor.leyu.ui.invest.model.entity.InvestResp;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.time.view.activity.TimeDepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invest tab: product/home shown when the tab is opened, and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class InvestFragmentTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppRun.freshProcess();
    }

    @Test
    public void investTabShowsTheProductsAndOpensThem() {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.idle(1000);
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        AppRun.idle(1500);
        View invest = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // invest stays null if no InvestFragment is attached, and the next line then throws.
            if (f instanceof InvestFragment) invest = f.getView();
        }
        assertEquals("5.5%+1.0%", ((TextView) invest.findViewById(R.id.tv_current_year_rate)).getText().toString());
        assertEquals("新手加息", ((TextView) invest.findViewById(R.id.tv_add_rate_desc)).getText().toString());
        ViewGroup rows = invest.findViewById(R.id.ll_time_content);
        assertEquals(4, rows.getChildCount());
        View third = rows.getChildAt(2);
        assertEquals("定期6个月", ((TextView) third.findViewById(R.id.tv_deadline)).getText().toString());
        assertEquals("8.0%", ((TextView) third.findViewById(R.id.tv_year_rate)).getText().toString());
        assertFalse(third.findViewById(R.id.iv_sell_out).isShown());

        // Launch-time intents are drained so the row's click is the next one queued.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests at start
        }
        third.findViewById(R.id.rl_time_item).performClick();
        Intent time = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeDepositActivity.class.getName(), time.getComponent().getClassName());
        // extra_position carries the row's index, 2 for the third row.
        assertEquals(2, time.getIntExtra("extra_position", -1));
        // The clock moves 600 ms before the second tap, as the home tab's tap helper does before
        // each tap.
        AppRun.advance(600);
        invest.findViewById(R.id.ll_current_deposit).performClick();
        assertEquals(CurrentDepositsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductWithNothingLeftIsSoldOut() {
        InvestResp.DataResp.FixedResp fixed = new InvestResp.DataResp.FixedResp();
        // Zero in either form, an empty string and null all count as sold out. Each value also
        // serves as the assertion's failure message.
        for (String none : new String[]{"0", "0.00", "", null}) {
            fixed.invest_money = none;
            assertTrue(none, fixed.isSellOut());
        }
        // Any positive amount, even 0.01, means the product is not sold out.
        fixed.invest_money = "0.01";
        assertFalse(fixed.isSellOut());
    }
}
