// Stand-in for MobTech's SSDKHandlerThread: a worker thread whose handler calls onStart, then onMessage.
package com.mob.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public abstract class SSDKHandlerThread implements Handler.Callback {

	private static final int MSG_START = -1;

	/** Handler of the worker thread; valid after startThread(). */
	public Handler handler;

	/** Starts the worker thread; onStart runs on it first. */
	public void startThread() {
		HandlerThread thread = new HandlerThread(getClass().getSimpleName());
		thread.start();
		handler = new Handler(thread.getLooper(), this);
		handler.sendEmptyMessage(MSG_START);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == MSG_START) {
			onStart(msg);
		} else {
			onMessage(msg);
		}
		return true;
	}

	protected void onStart(Message msg) {
	}

	protected abstract void onMessage(Message msg);
}
