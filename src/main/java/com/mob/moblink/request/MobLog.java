/*
 * Thin wrapper over android.util.Log under the tag "MobLink". getInstance calls the synchronized
 * init on every use, so the single instance is created lazily on first access from any thread.
 */
package com.mob.moblink.request;

import android.util.Log;

/** MobLink 日志工具 */
public class MobLog {

	private static final String TAG = "MobLink";
	private static MobLog instance;

	/** 初始化日志工具 */
	public static synchronized void init() {
		if (instance == null) {
			instance = new MobLog();
		}
	}

	public static MobLog getInstance() {
		init();
		return instance;
	}

	public void d(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public void d(Throwable t) {
		Log.d(TAG, Log.getStackTraceString(t));
	}

	public void w(Throwable t) {
		Log.w(TAG, Log.getStackTraceString(t));
	}

	public void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public void e(Throwable t) {
		Log.e(TAG, Log.getStackTraceString(t));
	}
}
