/*
 * Base for app activities: on creation each one logs its class name, is locked to portrait and
 * registers with AppManager, and it unregisters in onDestroy. While in the foreground it reports a
 * page span to PageStatistics, keyed by its simple class name.
 */
package com.zalredor.leyu.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.threeparty.talkingdata.PageStatistics;

import debug.log.Logger;

@SuppressLint("Registered")
public class BaseActivity extends RxAppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("(Activity Name)" + " ==> " + getClass().getName());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.pageEnd(this,getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with pageEnd in onPause under the same simple class name, so each foreground span
        // opens and closes with a matching key.
        PageStatistics.pageStart(this,getClass().getSimpleName());
    }
}
