/*
 * Handles the reply to the configuration request on worker's handler: a failure that carries a
 * Throwable is logged, then the status in arg1 always goes to worker.listener.postResume.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.os.Message;

/** 配置请求（/conf，持有文件锁的进程发起）的回调：配置到达后重新处理当前的 intent */
class LockCallback implements Handler.Callback {

	private final LinkHandler worker;

	LockCallback(LinkHandler worker) {
		this.worker = worker;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.arg1 != 1 && msg.obj != null) {
			MobLog.getInstance().d((Throwable) msg.obj);
		}
		worker.listener.postResume(msg.arg1);
		return true;
	}
}
