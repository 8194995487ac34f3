/*
 * Passes a mob id reply to the ActionListener at index 3 of request: arg1 1 calls onResult with
 * obj, and any other value calls onError with obj cast to Throwable.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.os.Message;

import com.mob.moblink.ActionListener;

/** mob id 请求（/link/mobid）的回调：结果交给调用方的 ActionListener */
class MobIdCallback implements Handler.Callback {

	/** 请求参数 {params, path, source, listener} */
	private final Object[] request;

	MobIdCallback(LinkHandler worker, Object[] request) {
		this.request = request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		ActionListener<Object> l = (ActionListener<Object>) request[3];
		// With no listener the reply is dropped.
		if (l != null) {
			if (msg.arg1 == 1) {
				l.onResult(msg.obj);
			} else {
				l.onError((Throwable) msg.obj);
			}
		}
		return true;
	}
}
