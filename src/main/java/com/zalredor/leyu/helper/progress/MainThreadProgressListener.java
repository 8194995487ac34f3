/*
 * Moves progress callbacks onto the Android main thread. The final onStart, onUpdate and onFinish
 * overrides first check the calling thread's looper. On the main thread they call onStartMain,
 * onUpdateMain or onFinishMain directly. On any other thread they pack the arguments into a Bundle
 * and send a Message to a Handler bound to the main looper, whose handleMessage unpacks them and
 * makes the same calls. Every message goes through one Handler, so callbacks from a worker thread
 * reach the main thread in the order they were sent. Subclasses must implement onUpdateMain and
 * may override the other two.
 */
package com.zalredor.leyu.helper.progress;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 进度监听,回调为主线程
 *
 */
public abstract class MainThreadProgressListener extends ThrottledProgressListener {

    /**
     * Builds the main-looper Handler on the first callback that arrives off the main thread. The
     * second null check inside the class lock stops a thread that waited on the lock from
     * replacing a handler another thread has just built.
     */
    private void initHandler() {
        if (handler == null) {
            // Synchronized by locks.
            synchronized (MainThreadProgressListener.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg != null) {
                                // The what codes and Bundle keys read here must match the ones set
                                // in onStart and onUpdate; a missing key reads as 0.
                                switch (msg.what) {
                                    case MSG_ON_START:
                                        Bundle startData = msg.getData();
                                        if (startData != null) {
                                            onStartMain(startData.getLong("totalBytes", 0));
                                        }
                                        break;
                                    case MSG_ON_UPDATE:
                                        Bundle updateData = msg.getData();
                                        if (updateData != null) {
                                            onUpdateMain(
                                                    updateData.getLong("numBytes", 0),
                                                    updateData.getLong("totalBytes", 0),
                                                    updateData.getFloat("percent", 0),
                                                    updateData.getFloat("speed", 0));
                                        }
                                        break;
                                    case MSG_ON_FINISH:
                                        onFinishMain();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    };
                }
            }
        }
    }

    /**
     * Message what codes; they only need to differ from each other, since this private Handler
     * receives no other messages.
     */
    private static final int MSG_ON_START = 0x01;
    private static final int MSG_ON_UPDATE = 0x02;
    private static final int MSG_ON_FINISH = 0x03;
    private Handler handler;

    @Override
    public final void onFinish() {
        // Already on the main thread, so the callback runs synchronously and no Message or Bundle
        // is allocated.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onFinishMain();
        } else {
            initHandler();
            // obtainMessage takes a Message from the shared pool that is already targeted at this
            // handler.
            Message message = handler.obtainMessage();
            message.what = MSG_ON_FINISH;
            handler.sendMessage(message);
        }
    }

    @Override
    public final void onStart(long totalBytes) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onStartMain(totalBytes);
        } else {
            initHandler();
            Message message = handler.obtainMessage();
            message.what = MSG_ON_START;
            Bundle startData = new Bundle();
            startData.putLong("totalBytes", totalBytes);
            message.setData(startData);
            handler.sendMessage(message);
        }
    }

    @Override
    public final void onUpdate(long numBytes, long totalBytes, float percent, float speed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onUpdateMain(numBytes, totalBytes, percent, speed);
        } else {
            initHandler();
            Message message = handler.obtainMessage();
            message.what = MSG_ON_UPDATE;
            Bundle updateData = new Bundle();
            updateData.putLong("numBytes", numBytes);
            updateData.putLong("totalBytes", totalBytes);
            updateData.putFloat("percent", percent);
            updateData.putFloat("speed", speed);
            message.setData(updateData);
            handler.sendMessage(message);
        }
    }

    /**
     * Empty defaults, so a subclass only has to implement onUpdateMain. Speed arrives as a float,
     * although ThrottledProgressListener computes it as whole bytes per millisecond.
     */
    public void onStartMain(long totalBytes) {

    }

    public abstract void onUpdateMain(long numBytes, long totalBytes, float percent, float speed);

    public void onFinishMain() {

    }

}
