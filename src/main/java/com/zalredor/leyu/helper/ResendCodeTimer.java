/*
 * Drives a resend-code button. start disables the button and begins a countdown that rewrites its
 * label with the seconds left on each tick. When the countdown ends, or resetWithText is called,
 * the button is re-enabled and the optional finish listener runs.
 */
package com.zalredor.leyu.helper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.Button;

/**
 * 重发验证码 计时器
 */

public class ResendCodeTimer {

    private CountDownTimer timer;
    private Button button;
    private OnFinishListener listener;
    private Activity activity;

    public ResendCodeTimer(final Activity activity, final Button button, int timeSeconds, int tickSeconds) {
        this.button = button;
        this.activity = activity;
        // The tick interval is 10 ms short of tickSeconds: 60 s with 1 s ticks gives a 60000 ms
        // timer ticking every 990 ms.
        timer = new CountDownTimer(timeSeconds * 1000, tickSeconds * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 15 ms before integer division so slightly early ticks still show the whole
                // second: 58990 ms gives 59005 / 1000 = 59, shown as (59s).
                String time = "(" + (millisUntilFinished + 15) / 1000 + "s)";
                button.setText(Html.fromHtml("<font color='#ffffff'>" + "重发" + "</font>"
                        + "<font color='#ffffff'>" + time + "</font>"));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                if (listener != null) listener.onFinish();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    // 重置
    public void resetWithText(String text, int color) {
        // Cancels the countdown and calls the listener directly, since a cancelled CountDownTimer
        // never reaches onFinish.
        button.setEnabled(true);
        button.setTextColor(activity.getResources().getColor(color));
        button.setText(text);
        timer.cancel();
        if (listener != null) listener.onFinish();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
