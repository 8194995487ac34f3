/*
 * Registers a listener on the window's decor view that reports whether the system bars are shown.
 * It replaces any listener set there before.
 */
package com.zalredor.leyu.helper;

import android.app.Activity;
import android.view.View;

/**
 * 监听系统栏的显示和隐藏（全屏页面在系统栏被手势呼出后重新隐藏）
 */
public class GestureHelper {

    public interface AuthListener {
        /**
         * @param visible 系统栏是否显示
         */
        void onUiVisibilityChanged(boolean visible);
    }

    public static void register(Activity activity, final AuthListener listener) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The bars count as visible when the fullscreen flag is clear in the reported
                // visibility.
                listener.onUiVisibilityChanged((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0);
            }
        });
    }
}
