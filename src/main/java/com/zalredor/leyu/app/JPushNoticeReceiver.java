/*
 * Receives JPush broadcasts, logs every intent with its extras, and reacts according to the
 * action. Registration events and custom messages are only logged. A received notification also
 * logs its title, alert and extras. An opened notification brings up MainActivity in a new task,
 * provided its extras are valid JSON.
 */
package com.zalredor.leyu.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalredor.leyu.ui.main.view.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushNoticeReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    /**
     * Reads each key with the getter that matches its JPush type, since the notification id is an
     * int and the connection flag a boolean. The JSON extra is expanded into one line per inner
     * key; for example, {"a":"1","b":"2"} yields two lines under the EXTRA_EXTRA key.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Empty extras are skipped with an info log. Malformed JSON logs an error, and the
                // remaining keys are still rendered.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("JPushNoticeReceiver", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("JPushNoticeReceiver", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parsing the extras acts as a gate: if they do not parse as JSON, the method returns without
     * opening anything. The value looked up is not kept.
     */
    private void openMainActivity(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            new JSONObject(extras).optString("myKey");
        } catch (Exception e) {
            Log.w("JPushNoticeReceiver", "Unexpected: extras is not a valid json", e);
            return;
        }
        Intent it = new Intent(context, MainActivity.class); //自定义打开的界面
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    protected void logNotification(Context context, Bundle bundle) {
        Log.d("JPushNoticeReceiver", " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d("JPushNoticeReceiver", "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d("JPushNoticeReceiver", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is fetched lazily on the first broadcast and kept for later
        // ones.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d("JPushNoticeReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JPushNoticeReceiver", "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPushNoticeReceiver", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPushNoticeReceiver", "接受到推送下来的通知");
            logNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPushNoticeReceiver", "用户点击打开了通知");
            openMainActivity(context, bundle);
        } else {
            Log.d("JPushNoticeReceiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
