/*
 * Drives the push receiver with broadcasts under Robolectric. The app's start must already have
 * stored a non-empty registration id and logged a registration-id broadcast. Message and
 * notification-received broadcasts then start nothing. Only a notification-opened broadcast whose
 * extra parses as JSON starts MainActivity in a new task. push builds every broadcast the same
 * way, so only the action and the extra differ between steps.
 */
package com.zalredor.leyu.app;

import android.app.Application;
import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.ui.main.view.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notices: registration at start, messages, an opened notification opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class JPushNoticeReceiverTest {

    /**
     * Sends a broadcast limited to the app's own package, with a fixed title and alert. The JSON
     * extra is added only when one is given. It then idles 100 ms so the receiver has run before
     * the caller asserts.
     */
    private static void push(Application app, String action, String extra) {
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "回款到账").putExtra(JPushInterface.EXTRA_ALERT, "您的定期已回款");
        app.sendBroadcast(extra == null ? intent : intent.putExtra(JPushInterface.EXTRA_EXTRA, extra));
        AppRun.idle(100);
    }

    @Test
    public void registrationAtStartAndAnOpenedNotificationOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start registered this install with the push service
        AppRun.idle(100);
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // get(0) reads the first line the receiver logged, so this holds only if the registration
        // broadcast reached it before any other action.
        assertTrue(ShadowLog.getLogsForTag("JPushNoticeReceiver").get(0).msg.startsWith("onReceive - " + JPushInterface.ACTION_REGISTRATION_ID));

        push(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"notice\"}");
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"notice\"}");
        // One null check covers both pushes: getNextStartedActivity pops the queue, so an activity
        // started by either push would show up here.
        assertNull(shadowOf(app).getNextStartedActivity());

        push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"notice\"}");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A start from a receiver's non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
        // must be set on the intent.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // extras that are not JSON open nothing
        push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        // Null also shows that the pop above consumed the earlier start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
