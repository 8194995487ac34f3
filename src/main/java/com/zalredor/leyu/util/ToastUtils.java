/*
 * Shows toasts through one shared Toast that is created and centered on first use, then reused by
 * replacing its text and duration, so repeated calls update a single toast rather than building
 * new ones. The short and long variants use the application context.
 */
package com.zalredor.leyu.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Keeps the context that first created it; gravity is set only at creation.
     */
    private static Toast toast;

    public static void showToast(Context context, CharSequence msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence msg, int duration) {
        // A null context makes the call do nothing, even when a toast already exists.
        if (null != context) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msg);
                toast.setDuration(duration);
            }

            toast.show();
        }
    }

    public static void showShortToast(CharSequence msg) {
        Context context = AppContextUtils.getContext();
        ToastUtils.showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence msg) {
        Context context = AppContextUtils.getContext();
        ToastUtils.showToastWithDuration(context, msg, Toast.LENGTH_LONG);
    }

}
