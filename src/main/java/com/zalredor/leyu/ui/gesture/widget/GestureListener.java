/*
 * Turns touch events into calls on GestureView. Down clears and starts a gesture, move extends it,
 * and up or cancel closes it and hands the string of points to the Callback. Every event is
 * consumed so the view keeps receiving the rest of the touch sequence.
 */
package com.zalredor.leyu.ui.gesture.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手势绘制的触摸处理：按下开始，手指经过的点依次连上，抬起时把手势交给 Callback。
 * A gesture is the numbers (1-9, row by row) of the points it passed, e.g. "1235789" for a "Z".
 */
public class GestureListener implements View.OnTouchListener {

    private final GestureView mGestureView;
    private final Callback mCallback;

    public GestureListener(GestureView gestureView, Callback callback) {
        this.mGestureView = gestureView;
        this.mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a drawn gesture waits to be cleared, touches are ignored.
        if (mGestureView.isLocked()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing on down drops any previous gesture, including one drawn in the error
                // colour.
                mGestureView.clear();
                mGestureView.addPointAt(x, y);
                mGestureView.setFinger(x, y);
                if (mCallback != null) {
                    mCallback.onGestureStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mGestureView.addPointAt(x, y);
                mGestureView.setFinger(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is tested too, so a point reached just as the finger rises
                // still counts.
                mGestureView.addPointAt(x, y);
                mGestureView.finish();
                if (mCallback != null) {
                    // finish runs first, so verify mode has already set the error colour before
                    // the callback sees the gesture. A callback that calls clearAfter locks
                    // further touches.
                    mCallback.onGestureFinish(mGestureView.getGesture());
                    mCallback.onGestureEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface Callback {
        /**
         * 开始绘制
         */
        void onGestureStart();

        /**
         * 绘制结束
         *
         * @param gesture the numbers of the points passed, empty when none was touched
         */
        void onGestureFinish(String gesture);

        /**
         * onGestureFinish 之后调用
         */
        void onGestureEnd();
    }
}
