/*
 * Checks the message centre's contents and which rows open a page. A paid 200 recharge adds a
 * recharge notice above the welcome message. The test checks their order and the notice text, then
 * clicks both rows. Only the row that carries a page starts the shared web view, with that page's
 * URL.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.content.Intent;
import android.widget.ListView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
        AppSession.getInstance().clear();
    }

    @Test
    public void messagesAreListedAndOneWithAPageOpensIt() {
        AppRun.signIn("13800111001", "abc12345");
        AppRun.openAccountWithCard("13800111001", "褚四", "110101199001011901", "6222021234565555", "ICBC");
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        assertTrue(Server.markPaid(api.submitRecharge("200").blockingFirst().data.redirectUrl));
        MessageCenterActivity messages = AppRun.launch(MessageCenterActivity.class);
        AppRun.idleUntil(() -> AppRun.texts(messages).contains("欢迎加入"), 8000);
        // newest first: the charge notice (no page), then the welcome (a page)
        assertEquals(Arrays.asList("消息通知", "充值成功"), AppRun.texts(messages).subList(0, 2));
        assertTrue(AppRun.texts(messages).contains("您充值的200.00元已到账。"));
        ListView list = messages.findViewById(R.id.list_view);
        // Position 0 is the recharge notice, which has no page; peek checks that nothing started
        // without consuming any intent.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(messages).peekNextStartedActivity());
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity consumes the intent, and it must be the one started by the click
        // on the welcome row.
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is built from Server.baseUrl, so the check holds whatever address the
        // server runs on.
        assertEquals(Server.baseUrl() + "/page/welcome", page.getStringExtra("load_url"));
    }
}
