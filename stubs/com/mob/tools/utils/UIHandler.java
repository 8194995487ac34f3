// Stand-in for MobTech's UIHandler: hands a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	private static Handler handler;

	public static boolean sendMessage(Message msg, final Handler.Callback callback) {
		synchronized (UIHandler.class) {
			if (handler == null) {
				handler = new Handler(Looper.getMainLooper());
			}
		}
		final Message m = Message.obtain(msg);
		return handler.post(new Runnable() {
			public void run() {
				callback.handleMessage(m);
			}
		});
	}
}
