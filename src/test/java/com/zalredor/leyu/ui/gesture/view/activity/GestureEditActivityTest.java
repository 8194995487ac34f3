/*
 * Follows the gesture password from SettingActivity through GestureSetActivity's switch to
 * GestureEditActivity, where draw fakes a finger through the grid points. A first drawing needs at
 * least four points, and the second must match it. Only a matching pair stores the code, as the
 * point digits in drawing order, under le_yu_gesture_password_code. A new GestureSetActivity then
 * shows the switch on, and switching it off removes the code.
 */
package com.zalredor.leyu.ui.gesture.view.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.member.view.activity.SettingActivity;
import com.zalredor.leyu.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gesture password: SettingActivity, GestureSetActivity's switch, GestureEditActivity drawn twice. */
@RunWith(RobolectricTestRunner.class)
public class GestureEditActivityTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void drawnTwiceTheSameItIsStoredAndTheSwitchShowsIt() {
        AppRun.signIn("13800000830", "pass0830");
        SettingActivity settings = AppRun.launch(SettingActivity.class);
        settings.findViewById(R.id.rl_opened_gesture).performClick();
        GestureSetActivity set = AppRun.next(GestureSetActivity.class);
        Switch gestureSwitch = set.findViewById(R.id.switch_gesture_password);
        assertFalse(gestureSwitch.isChecked());
        gestureSwitch.setChecked(true);
        // Checking the switch on is what opens the edit screen.
        GestureEditActivity edit = AppRun.next(GestureEditActivity.class);
        TextView desc = edit.findViewById(R.id.tv_set_gesture_desc);
        TextView tips = edit.findViewById(R.id.tv_gesture_tips);

        draw(edit, 1, 2, 3);   // under four points: refused
        assertEquals("至少连接4个点，请重新绘制", tips.getText().toString());
        assertEquals("请绘制手势密码", desc.getText().toString());
        draw(edit, 1, 2, 3, 5);
        assertEquals("请再次绘制手势密码", desc.getText().toString());
        // A mismatch keeps the first drawing: the retry below repeats 1-2-3-5 and completes the
        // pair instead of starting over.
        draw(edit, 1, 2, 3, 6);   // not the first one: refused
        assertEquals("与上次绘制不一致，请重新绘制", tips.getText().toString());
        assertNull(SpUtil.getString(edit, "le_yu_gesture_password_code"));
        AppRun.advance(1400);
        draw(edit, 1, 2, 3, 5);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        // Points 1, 2, 3 and 5 are stored as the string 1235, one digit per point in drawing
        // order.
        assertEquals("1235", SpUtil.getString(edit, "le_yu_gesture_password_code"));

        GestureSetActivity again = AppRun.launch(GestureSetActivity.class);
        Switch onAgain = again.findViewById(R.id.switch_gesture_password);
        assertTrue(onAgain.isChecked());
        onAgain.setChecked(false);   // switched off: the stored gesture goes
        assertNull(SpUtil.getString(edit, "le_yu_gesture_password_code"));
    }

    /** Draws through the points (1-9, row by row) with one finger. */
    private static void draw(GestureEditActivity edit, int... points) {
        // The pad is the container's first child. The grid is taken as three equal cells across
        // the pad's width, with rows the same height.
        View pad = ((ViewGroup) edit.findViewById(R.id.fl_gesture_container)).getChildAt(0);
        float cell = pad.getWidth() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point presses, the last lifts and the rest move. A one-point drawing would
            // only press and never lift.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Cell centre: for point 5, (5-1)%3 = 1 and (5-1)/3 = 1, so x = y = 1.5 cells, the
            // middle of the pad. Point 3 gives column 2, row 0.
            float x = ((points[i] - 1) % 3 + 0.5f) * cell;
            float y = ((points[i] - 1) / 3 + 0.5f) * cell;
            // Every event shares one down time and comes 50 ms after the last, so together they
            // form one continuous gesture.
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
        }
        // Idles 50 ms so the pad's result reaches the text views and storage before the caller
        // asserts.
        AppRun.idle(50);
    }
}
