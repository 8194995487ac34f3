/*
 * Tests ErrorHandleSubscriber against the backend. A stored login whose token the server rejects
 * must finish the current screen, log out both AccountManager and AppSession, and move
 * MainActivity back to its first tab. Other outcomes must reach onFailure with a code and message
 * while the login stays. The second test collects all failures in one list, so one string
 * comparison checks the order and the wording of all three.
 */
package com.zalredor.leyu.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forced re-login on 1003/1004, and the messages other outcomes give. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandleSubscriberTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void tokenTheServerNoLongerKnowsSendsTheUserBackToHomeLoggedOut() {
        // The saved token id is one the server does not know, so the first authenticated request
        // is rejected.
        AccountManager.saveLoginResp(JsonUtils.fromJson("{\"code\":200,\"data\":{\"accessToken\":{\"id\":\"forgotten-token\",\"user_id\":\"7\"}}}", LoginResp.class));
        // The AppSession flag is set separately because the assertions check both it and
        // AccountManager.
        AppSession.getInstance().loggedIn = true;
        MainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_current_item", 2), MainActivity.class);
        // CouponsActivity is launched on top of main so the rejection has a screen to finish,
        // while main must stay alive.
        Activity coupons = AppRun.launch(CouponsActivity.class);
        // Waits up to ten seconds for the coupons request to fail and the screen to close; the
        // assertions below check the state that failure left.
        AppRun.idleUntil(coupons::isFinishing, 10000);

        assertTrue(coupons.isFinishing());
        assertFalse(main.isFinishing());
        // Main started on item 2 and ends on item 0, which shows the forced re-login moved it to
        // the first tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertFalse(AccountManager.isLoggedIn());
        assertFalse(AppSession.getInstance().loggedIn);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void otherOutcomesReachOnFailureWithTheirMessage() {
        AppRun.signIn("13800070101", "abc12345");
        final List<String> failures = new ArrayList<>();
        // onSuccess throws, so a successful answer becomes the handling-fault outcome with code 0;
        // only onFailure records anything.
        ErrorHandleSubscriber subscriber = new ErrorHandleSubscriber() {
            @Override
            public void onSuccess(ResponseData data) {
                throw new IllegalStateException("screen fault");
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add(code + " " + msg);
            }
        };
        // a business error: the server's message, and the login stays
        ApiFacade.sendSms("13800070101", "unknown-intention", null, null).subscribe(subscriber);
        // a fault while handling an answer
        ApiFacade.getCompanyInfo().subscribe(subscriber);
        // no network: no request
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiFacade.getCompanyInfo().subscribe(subscriber);

        // Order follows the subscriptions, so each subscribe finished before the next: 1000 with
        // the server's message, 0 from the thrown fault, 504 from the missing network.
        assertEquals("[1000 参数格式错误, 0 数据处理异常, 504 网络不给力,请检查网络配置]", failures.toString());
        assertTrue(AccountManager.isLoggedIn());
    }
}
