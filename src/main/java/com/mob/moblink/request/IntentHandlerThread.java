/*
 * A background HandlerThread that spots link intents on activity resume and restores the linked
 * scene. Lifecycle callbacks run on the caller's thread: they track foreground and background in
 * lastState and pendingCheck and copy the activity and intent into currentTask. MessageHandler
 * then does the work on this thread. handleTask either decodes the link into a map for the
 * RestoreSceneListener or, after a return to the foreground, asks the worker to dispatch state.
 * The worker posts back through postResume and postOpenLink. currentTask is the shared state and
 * is guarded by its own monitor.
 */
package com.mob.moblink.request;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.MobSDK;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.config.MobLinkConfig;
import com.mob.moblink.lifecycle.ActivityLifecycleHub;
import com.mob.moblink.lifecycle.ActivityLifecycleHub.ActivityListener;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;
import java.util.Map;

public class IntentHandlerThread extends HandlerThread {

	private static final int MSG_DELIVER_INTENT = 1001;
	private static final int MSG_OPEN_LINK = 1002;
	private static final int MSG_UPDATE_STATE = 1003;

	/** 为-1 表示 还未记录状态：1表示程序后台、0表示程序前台 */
	private int lastState = -1;
	/**
	 * Set on a return to the foreground. It lets handleActivityIntent accept a non-link intent so
	 * that handleTask dispatches state once, and handleTask clears it afterwards.
	 */
	private volatile boolean pendingCheck;
	/**
	 * True between onResumed and onStopped. resumeIfForeground uses it to tell whether a resume
	 * was already seen.
	 */
	private volatile boolean activityActive;

	private MessageHandler handler;
	private RestoreSceneListener sceneListener;
	/**
	 * Holds the latest activity and intent, serves as the lock, and is compared against queued
	 * snapshots so stale messages are dropped.
	 */
	private IntentTask currentTask = new IntentTask();
	/**
	 * Filled lazily by hasScheme. postResume and resumeTask act only while it is still empty.
	 */
	private volatile String appScheme;
	private ActivityListener lifecycleListener;
	private ActivityLifecycleHub lifecycleHub;
	private Hashon json;

	private final LinkHandler worker;

	public IntentHandlerThread(LinkHandler worker) {
		super("IntentThread");
		this.worker = worker;
		init();
	}

	protected void init() {
		ensureLifecycle();
		json = new Hashon();
		// start() must come before getLooper(), because the looper exists only once the thread
		// runs.
		start();
		handler = new MessageHandler(getLooper());
	}

	/**
	 * 确保已注册Activity生命周期监听<br/>
	 * 如果之前没有监听，那么创建新的监听者，并开始监听，否则什么都不做
	 */
	private void ensureLifecycle() {
		// 如果还没有监听，那么访问钩子对象，开启监听
		if (lifecycleHub == null) {
			// 访问生命周期调度中心
			lifecycleHub = new ActivityLifecycleHub();
			lifecycleListener = new LifecycleListener();
			lifecycleHub.addListener(lifecycleListener);
		}
	}

	/** 在工作线程中重新处理当前的intent */
	void postResume(int code) {
		if (TextUtils.isEmpty(appScheme)) {
			// The code travels in arg1, and resumeTask acts only when it is 1.
			handler.obtainMessage(MSG_UPDATE_STATE, code, 0).sendToTarget();
		}
	}

	/** 在工作线程中打开链接 */
	void postOpenLink(int code, String link) {
		// The code travels in arg1 and the link in obj; openLink acts only on code 1.
		handler.obtainMessage(MSG_OPEN_LINK, code, 0, link).sendToTarget();
	}

	/** 通过Activity和Intent来交付intent任务 */
	void handleActivityIntent(Activity activity, Intent intent) {
		// Continues for link intents, or for any intent while a foreground check is pending;
		// everything else is ignored.
		if (isMobLinkIntent(intent) || pendingCheck) {
			IntentTask task;
			synchronized (currentTask) {
				// 设置当前的intent信息，此方法目前应该来自于onResume()中
				if (currentTask.matches(activity, intent)) {
					return;
				}
				currentTask.activity = activity;
				if (intent != null) {
					// The intent is copied so that the marker extra onResumed puts on the original
					// does not reach the queued task.
					currentTask.intent = new Intent(intent);
				} else {
					currentTask.intent = null;
				}
				// This snapshot travels in the message, and handleTask compares it with
				// currentTask to detect a newer resume.
				task = new IntentTask(currentTask);
			}

			// 添加唯一性
			if (handler.hasMessages(MSG_DELIVER_INTENT)) {
				handler.removeMessages(MSG_DELIVER_INTENT);
			}

			// 向线程请求处理消息
			Message msg = handler.obtainMessage(MSG_DELIVER_INTENT, task);
			handler.sendMessage(msg);
		}
	}

	public void setSceneListener(RestoreSceneListener listener) {
		this.sceneListener = listener;
	}

	protected void setPendingCheck(boolean stateChanged) {
		pendingCheck = stateChanged;
	}

	void notifyBeginCheck() {
		RestoreSceneListener listener = sceneListener;
		if (listener != null) {
			listener.onBeginCheckScene();
		}
	}

	private void notifyFinishCheck() {
		RestoreSceneListener listener = sceneListener;
		if (listener != null) {
			listener.onFinishCheckScene();
		}
	}


	public void resumeIfForeground(Activity activity, Intent intent) {
		Context context = MobSDK.getContext();
		boolean resumed = activityActive;
		boolean foreground = !isInBackground(context);

		// resumed没调用，但应用处于前台，那么我们可以当onresumed调用
		if (!resumed && foreground && activity != null) {
			// Treats this call as the missed resume so the intent is still handled.
			lifecycleListener.onResumed(activity);
		}

	}

	private class LifecycleListener implements ActivityListener {

		public void onStarted(Activity activity) {
		}

		public void onCreated(Activity activity, Bundle savedInstanceState) {
		}

		public void onResumed(Activity activity) {
			// 记录Activity的激活状态
			activityActive = true;
			// Passing false means the app is moving to the foreground.
			updateForeground(false);

			// 尝试从Activity中获取数据
			Intent intent = activity.getIntent();
			handleActivityIntent(activity, intent);
			// Marks the activity's own intent so later resumes of it are not treated as links
			// again. The queued copy was made before this mark, so handleTask still sees a link.
			if (isMobLinkIntent(intent)) {
				intent.putExtra("963a3c839277164184d343a057bd4018", true);
			}
		}

		public void onPaused(Activity activity) {
		}

		public void onStopped(Activity activity) {
			activityActive = false;
			updateForeground(true);
		}

		public void onDestroyed(Activity activity) {
		}

		private void updateForeground(boolean toBackground) {
			// On the first callback, records the real state and starts a check if the app is in
			// the foreground.
			if (-1 == lastState) {
				// 首次回调，根据应用当前是否处于前台记录状态
				boolean foreground = !isInBackground(MobSDK.getContext());
				lastState = foreground ? 0 : 1;
				setPendingCheck(foreground);
			} else {
				// 后继状态的切换，只表示当前应用状态
				boolean lastBackground = 1 == lastState;
				if (lastBackground != toBackground) { // 只处理进前台和转后台状态
					boolean foreground = !isInBackground(MobSDK.getContext());
					// A change is recorded only when the real process state agrees with the
					// direction. For example, with lastState 1, an onResumed with the app in the
					// foreground sets lastState to 0 and pendingCheck to true. An onStopped while
					// the app stays in the foreground gives true != true, so nothing changes.
					if (toBackground != foreground) { // 状态发生切换，我们认为这是一次激活状态
						lastState = toBackground ? 1 : 0;
						setPendingCheck(foreground);
					}
				}
			}
		}

	}

	private boolean isMobLinkIntent(Intent i) {
		// A null intent, or one already carrying the marker extra, is not a link.
		if (i == null || i.getBooleanExtra("963a3c839277164184d343a057bd4018", false)) {
			return false;
		}

		Uri origin = i.getData();
		if (origin == null) {
			return false;
		} else {
			MobLinkConfig config = MobLinkConfig.getInstance();
			String scheme = origin.getScheme();
			String params = origin.getQueryParameter("params");
			String data =  origin.getQueryParameter("data");
			String link = origin.toString();
			return (!TextUtils.isEmpty(scheme) && (!TextUtils.isEmpty(params) || !TextUtils.isEmpty(data))
					&& !TextUtils.isEmpty(config.getScheme()) && link.startsWith(config.getScheme()));
		}
	}

	class MessageHandler extends Handler {

		MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DELIVER_INTENT: {
				IntentTask task = (IntentTask) msg.obj;
				handleTask(task);
			}
				break;

			case MSG_OPEN_LINK: {
				String link = (String) msg.obj;
				openLink(msg.arg1, link);
			}
				break;

			case MSG_UPDATE_STATE: {
				resumeTask(msg.arg1);
			}
				break;

			default: {
				super.handleMessage(msg);
			}
				break;
			}
		}
	}
	private void handleTask(IntentTask task) {
		final Intent intent = task.intent;
		// Dropped when currentTask has moved on. isSameTask is true for the same object, the same
		// activity, or the same data URI.
		if (!task.isSameTask(currentTask)) {
			return;
		}

		// Without a configured scheme nothing happens, and pendingCheck stays as it is.
		if (!hasScheme()) {
			return;
		}

		if(isMobLinkIntent(intent)){
            Uri origin = intent.getData();
            String params = origin.getQueryParameter("params");
            String path = origin.getPath(); // 页面路径
            String data = origin.getQueryParameter("data");
            // 判断回调需求，带有up参数时去掉末尾的"&up=f"或"?up=f"
            String link = origin.toString();
            boolean reportCallback;
            if (TextUtils.isEmpty(origin.getQueryParameter("up"))) {
                reportCallback = true;
            } else {
                int pos = link.length() - 5;
                link = link.substring(0, pos);
                reportCallback = false;
            }

            deliverScene(link, params, data, reportCallback, path, task);
            worker.reportSceneStatus();
		} else if (pendingCheck) {
			pendingCheck = false;
			worker.dispatchState();
			synchronized (currentTask) {
				if (task.isSameTask(currentTask)) {
					currentTask.activity = null;
					currentTask.intent = null;
				}
			}
		}
	}
	private void deliverScene(String link, String params, String data, boolean callbackReport, String path, IntentTask task) {
		// 解析参数成hashMap，得到输入的参数，id
		RestoreSceneListener l = sceneListener;
		try {
            HashMap<String, Object> sceneParams = null;
            if (!TextUtils.isEmpty(params)) {
                try {
                    // A '+' from Base64 can arrive as a space in a query value, so spaces are
                    // turned back into '+'.
                    params = params.replace(" ", "+");
                    // params is Base64 and then AES-128 decoded, then parsed as JSON into the map.
                    // Any failure is logged and leaves sceneParams null.
                    params = Data.AES128Decode("<LINK_AES_KEY>", Base64.decode(params, Base64.NO_WRAP));
                    sceneParams = json.fromJson(params);
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }

            if(!TextUtils.isEmpty(data)){
                try {
                    // 解析data参数，并合并到params参数中
                    data = data.replace(" ", "+");
                    // data is plain Base64 JSON and is merged into the nested "params" map, which
                    // is created when absent. For example, {"params":{"a":1}} merged with data
                    // {"a":2,"b":3} gives {"params":{"a":2,"b":3}}.
                    String fieldStr = new String(Base64.decode(data, Base64.NO_WRAP));
                    HashMap<String, Object> dataParams = json.fromJson(fieldStr);

                    if (sceneParams == null) sceneParams = new HashMap<>();
                    HashMap<String, Object> sceneData = (HashMap<String, Object>) sceneParams.get("params");
                    if (sceneData == null) {
                        sceneData = new HashMap<>();
                        sceneParams.put("params", sceneData);
                    }
                    mergeMap(sceneData, dataParams);

                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }

            // The listener is called only when some map was parsed. "path" is added, replacing any
            // value of the same key.
            if (sceneParams != null && l != null) {
                sceneParams.put("path", path); // 传递页面信息
                l.onReturnSceneData(task.activity, sceneParams);
            }
            // 重置当前任务信息
            synchronized (currentTask) {
                // The stored task is emptied only if no newer resume has replaced it.
                if (task.isSameTask(currentTask)) {
                    currentTask.activity = null;
                    currentTask.intent = null;
                }
            }

			String mobId = null;
			if (sceneParams != null) {
                mobId = (String) sceneParams.get("mobid");
            }
            // The log is uploaded only on a first delivery whose map carries a non-empty mobid.
            if (callbackReport && !TextUtils.isEmpty(mobId)) {
                worker.uploadLog(link, mobId);
            }

		} catch (Throwable t) {
			MobLog.getInstance().e(t);
		}
	}

	private static void mergeMap(Map<String, Object> splitData, Map<String, Object> extendData){
        // Entries from extendData overwrite keys that already exist in splitData.
        splitData.putAll(extendData);
    }

	/** 应用进程不在前台、找不到或查询出错时返回true */
	@SuppressWarnings("deprecation")
	private static boolean isInBackground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the process whose name equals the package name counts. If
			// getRunningAppProcesses returns null, the loop throws inside the try, so the method
			// returns true.
			for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return true;
	}

	private void resumeTask(int code) {
		// Only for code 1 while no scheme is cached. It reruns handleTask on the stored activity
		// and intent, and the new task passes isSameTask because it has the same activity.
		if (TextUtils.isEmpty(appScheme) && 1 == code) {
			Activity activity = currentTask.activity;
			Intent i = currentTask.intent;
			if (activity != null) {
				handleTask(new IntentTask(activity, i));
			}
		}
	}

	/**
	 * Pairs an activity with its intent. currentTask is the single mutable instance and also
	 * serves as the lock; every other instance is a snapshot.
	 */
	class IntentTask {

		private Activity activity;
		private Intent intent;

		public IntentTask() {
		}

		public IntentTask(Activity activity, Intent intent) {
			this.activity = activity;
			this.intent = intent;
		}

		public IntentTask(IntentTask ref) {
			activity = ref.activity;
			intent = ref.intent;
		}

		/**
		 * Requires both the same activity object and the same data URI.
		 */
		public boolean matches(Activity activity, Intent intent) {
			if (this.activity != activity) {
				return false;
			}

			return isSameData(this.intent, intent);
		}

		/**
		 * Any one of the following is enough: the same object, the same activity, or the same data
		 * URI. So a different activity opened with the same link still counts as the same task.
		 */
		public boolean isSameTask(IntentTask ref) {
			boolean same = this == ref;
			if (!same) {
				same = activity == ref.activity;
			}

			if (!same) {
				same = isSameData(intent, ref.intent);
			}

			return same;
		}
	}

	/**
	 * Compares only the data URIs. Two nulls are equal, and a null against a non-null is not.
	 */
	private static boolean isSameData(Intent i1, Intent i2) {
		Uri first = null;
		if (i1 != null) {
			first = i1.getData();
		}

		Uri second = null;
		if (i2 != null) {
			second = i2.getData();
		}
		if (first == second) {
			return true;
		} else if (first != null) {
			return first.equals(second);
		} else {
			return false;
		}
	}

	private void openLink(int code, String originLink) {
		// The finish-check callback always fires, even when the code is not 1 or the link is
		// empty.
		notifyFinishCheck();
		if (code == 1 && !TextUtils.isEmpty(originLink)) {
			String path;
			if (null == Uri.parse(originLink).getQuery()) {
				path = originLink + "?up=f";
			} else {
				path = originLink + "&up=f";
			}

			Intent it = new Intent();
			it.setData(Uri.parse(path));
			it.setAction(Intent.ACTION_VIEW);
			// NEW_TASK is needed because the intent is started from the application context, not
			// from an activity.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			boolean enabled = false;
			RestoreSceneListener l = sceneListener;
			if (l != null) {
				// A listener returning true has handled the intent itself. With false, or with no
				// listener, the activity is started here.
				enabled = !l.onReturnSceneIntent(path, it);
			} else {
				enabled = true;
			}

			if (enabled) {
				try {
					Context context = MobSDK.getContext();
					context.startActivity(it);
				} catch (ActivityNotFoundException e) {
					MobLog.getInstance().d(e);
				}
			}
		}
	}

	private boolean hasScheme() {
		// The first non-empty scheme read from config is cached and never read again.
		if(TextUtils.isEmpty(appScheme)) {
			appScheme = MobLinkConfig.getInstance().getScheme();
		}
		return !TextUtils.isEmpty(appScheme);
	}

}
