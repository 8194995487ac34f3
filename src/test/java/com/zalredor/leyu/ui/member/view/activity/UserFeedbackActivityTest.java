/*
 * Tests the feedback form. send fills the content and contact, taps submit and waits up to 8000 ms
 * for any toast. The first test checks the word counter, the success toast and that the screen
 * finishes. It also checks the server's last stored feedback: text, contact and the signed-in
 * user's mobile. The second checks that content made only of spaces is refused and the screen
 * stays. Server.feedback keeps every submission, so the newest is read from the end.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    private static void send(UserFeedbackActivity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.et_contact_type)).setText(contact);
        feedback.findViewById(R.id.btn_submit_feedback).performClick();
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 8000);
    }

    @Test
    public void feedbackReachesTheServerWithTheUsersMobile() {
        AppRun.signIn("13800111101", "abc12345");
        UserFeedbackActivity feedback = AppRun.launch(UserFeedbackActivity.class);
        // The submit button is disabled while the content is empty.
        assertFalse(feedback.findViewById(R.id.btn_submit_feedback).isEnabled());
        send(feedback, "提现到账能再快一点吗", "微信 leyu01");
        // The counter shows the characters left: the content is 10 characters long, so 200 − 10 =
        // 190.
        assertEquals("190/200", ((TextView) feedback.findViewById(R.id.tv_question_max_words)).getText().toString());
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        List<Map<String, String>> sent = Server.feedback();
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("提现到账能再快一点吗", last.get("suggestion"));
        assertEquals("微信 leyu01", last.get("contact"));
        // The mobile was never typed; it comes from the signed-in session.
        assertEquals("13800111101", last.get("mobile"));
    }

    @Test
    public void blankFeedbackIsRefusedAndTheScreenStays() {
        AppRun.signIn("13800111102", "abc12345");
        UserFeedbackActivity feedback = AppRun.launch(UserFeedbackActivity.class);
        // Three spaces count as empty content, so the form shows the fill-in prompt instead of
        // sending.
        send(feedback, "   ", "");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
