/*
 * Loads a URL passed in the intent into the base web view screen, hides the go-back and close
 * buttons, and swallows the hardware back key.
 */
package com.zalredor.leyu.ui.time.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zalredor.leyu.base.webview.BaseWebViewActivity;

public class TimeDepositWebViewActivity extends BaseWebViewActivity
{

    public static void start(Activity activity , String loadUrl)
    {
        Intent intent = new Intent();
        intent.setClass(activity , TimeDepositWebViewActivity.class);
        intent.putExtra("load_url" , loadUrl );
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup has finished first.
        hideGoBackAndCloseBtn();
    }

    @Override
    protected boolean isShowCloseWebViewBtn() {
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles that are empty or contain a dot are skipped and the previous title stays; the
        // text shown is the WebView's current title, not the parameter.
        if(!TextUtils.isEmpty(title) && !title.contains(".")){
            mTvTitle.setText(view.getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so it never reaches the base handler.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
