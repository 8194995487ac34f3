// Stand-in for the chat SDK's chat screen: a plain page naming the chosen skill group, no messaging.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("在线客服 " + getIntent().getStringExtra("PeerId"));
        setContentView(textView);
    }
}
