/*
 * Handles the reply to a log upload. Success ends it; a failure is logged and, while count is
 * below MAX_RETRY, sent again as message 5 on worker's handler.
 */
package com.mob.moblink.request;

import android.os.Message;
import android.os.Handler;

/** 日志上报（/event/jlog）的回调：失败时重试，最多 MAX_RETRY 次 */
class LogCallback implements Handler.Callback {

	private static final int MAX_RETRY = 3;

	private final LinkHandler worker;
	private final int count;
	/** 上报参数 {url, mobId} */
	private final Object[] request;

	LogCallback(LinkHandler worker, int count, Object[] request) {
		this.worker = worker;
		this.count = count;
		this.request = request;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.arg1 != 1) {
			MobLog.getInstance().d((Throwable) msg.obj);
			if (count < MAX_RETRY) {
				// The same request array goes along as obj. For example, count 2 sends arg1 3, and
				// at count 3 a failure is only logged.
				Message retry = worker.handler.obtainMessage(5, request);
				retry.arg1 = count + 1;
				worker.handler.sendMessage(retry);
			}
		}
		return true;
	}
}
