/*
 * Logs the user out and returns to the main screen. It clears login info and cookies; then, only
 * if clearing succeeded, it clears the session and either unwinds to an existing MainActivity on
 * tab 0 or starts a new one.
 */
package com.zalredor.leyu.helper;

import android.app.Activity;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.util.WebViewUtils;
import com.zalredor.leyu.ui.main.view.MainActivity;

/**
 * 显示主界面
 */

public class MainNavigator {

    /**
     * 重启并显示主界面
     */
    public static void restartToMain() {
        boolean isOk = AccountManager.clearLoginInfo();
        // Cookies are reset whatever clearLoginInfo returned; everything after depends on isOk.
        WebViewUtils.resetCookies();
        if (isOk) {
            AppSession.getInstance().clear();
            if (AppManager.getInstance().findActivity(MainActivity.class) != null) {
                AppManager.getInstance().backToMain();
                Activity top = AppManager.getInstance().currentActivity();
                if (top != null && top instanceof MainActivity) {
                    ((MainActivity) top).selectTab(0);
                    ((MainActivity) top).refreshHome();
                }
            } else {
                // With no MainActivity in the stack, it launches one on tab 0 from the current top
                // activity and finishes that activity; with no activity at all, it restarts the
                // app.
                Activity top = AppManager.getInstance().currentActivity();
                if (top != null) {
                    MainActivity.launch(top, 0);
                    top.finish();
                } else {
                    AppManager.getInstance().restartApp();
                }
            }
        }
    }
}
