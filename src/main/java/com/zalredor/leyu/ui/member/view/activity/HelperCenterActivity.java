/*
 * Opens a fixed help page in BaseWebViewActivity by passing its address in the "load_url" extra.
 * It also adds a right-hand text button that launches UserFeedbackActivity.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.webview.BaseWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;

public class HelperCenterActivity extends BaseWebViewActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HelperCenterActivity.class);
        // The page address travels only in this extra; nothing else in this class selects what is
        // loaded.
        intent.putExtra("load_url", "https://api.wallet.example/weibopay/help/question");
        activity.startActivity(intent);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the base activity is set up before the right-hand text is
        // configured.
        setRightText("去反馈", AppContextUtils.getColor(R.color.color_37A4DC), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFeedbackActivity.launch(HelperCenterActivity.this);
            }
        });
    }
}
