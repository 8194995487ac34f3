/*
 * Turns the scene restore reply into a postOpenLink call on worker.listener. arg1 1 forwards the
 * link string in obj with status 1; otherwise the Throwable is logged and status 0 goes with no
 * link.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.os.Message;

/** 场景还原请求（/link/reco）的回调：把结果交给 IntentHandlerThread 打开链接 */
class RestoreCallback implements Handler.Callback {

	private final LinkHandler worker;

	RestoreCallback(LinkHandler worker) {
		this.worker = worker;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			worker.listener.postOpenLink(1, (String) msg.obj);
		} else {
			MobLog.getInstance().d((Throwable) msg.obj);
			// 结束查询，不打开链接
			worker.listener.postOpenLink(0, null);
		}
		return true;
	}
}
