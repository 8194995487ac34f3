/*
 * Sets up link handling by starting a LinkHandler worker and an IntentHandlerThread around it. The
 * intent thread is registered as the worker's listener so results flow back to it. Activity
 * intents go to the intent thread, and outgoing link requests go straight to the worker. Any
 * failure during setup is only logged.
 */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

import com.mob.moblink.request.IntentHandlerThread;
import com.mob.moblink.request.LinkHandler;
import com.mob.moblink.request.MobLog;

import java.util.HashMap;

/**
 * <strong>MobLinkManager（MobLink 管理类）</strong>
 * 
 * 管理处理应用跳转，和请求跳转链接请求
 *
 */
public class MobLinkManager {

	private LinkHandler worker;
	private IntentHandlerThread intentThread;

	public MobLinkManager() {
		try {
			// 初始化日志工具
			MobLog.init();

			worker = new LinkHandler();
			// The worker's thread is started before the intent thread is built around it.
			worker.startThread();

			intentThread = new IntentHandlerThread(worker);
			// Wires the worker back to the intent thread so the worker's results reach it.
			worker.setListener(intentThread);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
	}

	/** 
	* <strong>处理应用跳转</strong>
	* <br><br>
	* 若尚未收到 Activity 的 onResume 回调且应用处于前台，则按 onResume 处理该 Activity。
	* @param activity 被激活的 activity
	* @param intent 调用方传入的 intent
	*/
	public void handleActivityIntent(Activity activity, Intent intent) {
		// Acts only when no onResume has been seen yet and the app is in the foreground. Otherwise
		// the lifecycle callback has already covered this activity.
		intentThread.resumeIfForeground(activity, intent);
	}

	/** 
	* <strong>设置解析场景地址监听器</strong>
	* <br><br>
	* 设置 RestoreSceneListener 接口用于应用收到 Intent 请求返回结果时回调。
	* @param listener 实现还原场景监听接口
	*/
	public void setRestoreSceneListener(RestoreSceneListener listener) {
		intentThread.setSceneListener(listener);
	}

	/** 
	* <strong>发起场景请求</strong>
	* @param params 传递的参数
	* @param path 传递的路径
	* @param webserver 传递的web网址
	* @param listener 结果监听接口
	*/
	public void requestLink(HashMap<String, Object> params, String path, String webserver,
			ActionListener listener) {
		// Hands the request to the worker; the result arrives through the listener.
		worker.getMobId(params, path, webserver, listener);
	}

}
