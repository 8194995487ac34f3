/*
 * Runs a handler thread that authorizes the device, locks a file in the app files directory, and
 * requests the config only when that lock is obtained. Config, MobId and log-upload requests are
 * serialized through message codes 2, 4 and 5, and each one then runs on its own worker thread
 * through MobLinkApi with a callback object that holds this handler. The first-launch flag read in
 * the constructor is sent with the config request and decides, together with the yyb setting,
 * whether dispatchState fetches a restore scene.
 */
package com.mob.moblink.request;

import android.os.Message;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.commons.MOBLINK;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.moblink.ActionListener;
import com.mob.moblink.config.MobLinkConfig;
import com.mob.tools.SSDKHandlerThread;
import com.mob.tools.utils.FileLocker;

import java.io.File;
import java.util.HashMap;

public class LinkHandler extends SSDKHandlerThread {

	private boolean needAuth = false;
	IntentHandlerThread listener;
	private MobLinkConfig settings;
	/**
	 * Set by requestRestore so that fetchRestoreScene runs at most once for each handler. It is
	 * volatile so the flag is visible across threads.
	 */
	volatile boolean requested;
	private FileLocker fileLocker;
	private File lockFile;
	/**
	 * 0 until dispatchState first runs, then 1 on first launch or 2 otherwise, and 3 once that
	 * restore request has been made.
	 */
	private int state;

	public LinkHandler() {
		settings = MobLinkConfig.getInstance();
		fileLocker = new FileLocker();
		lockFile = new File(MobSDK.getContext().getFilesDir(), ".mllockFile");
		if (!lockFile.exists()) {
			try {
				lockFile.createNewFile();
			} catch (Exception e) {
				MobLog.getInstance().d(e);
			}
		}
		// Running this in the constructor marks the app as installed at once, so any later
		// construction sees needAuth as false.
		checkFirstStart();
	}

	private void requestRestore(int state) {
		if (!requested) {
			requested = true;
			fetchRestoreScene(state);
		}
	}

	private void fetchRestoreScene(int state) {
		listener.notifyBeginCheck();
		MobLinkApi.getRestoreScene(state, new RestoreCallback(this));
	}

	private void requestConfig() {
		Message msg = Message.obtain(handler, 2);
		msg.sendToTarget();
	}

	protected void checkFirstStart() {
        if(settings.isAppInstall()){
            //app 已经启动过了
            needAuth = false;
        }else {
            //app 第一次启动
            needAuth = true;
            settings.setAppInstall(true);
        }
	}

	public void setListener(IntentHandlerThread listener) {
		this.listener = listener;
	}

	void uploadLog(String url, String mobId) {
		if (!TextUtils.isEmpty(url)) {
			Message msg = new Message();
			msg.what = 5;
			// arg1 is left at 0, so the count handed to LogCallback in onMessage starts at 0 for a
			// fresh upload.
			msg.obj = new Object[]{url, mobId};
			handler.sendMessage(msg);
		}
	}

	public void getMobId(HashMap<String, Object> params, String path, String source, ActionListener l) {
		Message msg = new Message();
		msg.what = 4;
		msg.obj = new Object[]{params, path, source, l};
		handler.sendMessage(msg);
	}

	/**
	 * Does nothing unless this is a first launch or the yyb setting is on. For example, with
	 * needAuth false and yyb true, state goes from 0 to 2, a restore with 2 is requested, and
	 * state becomes 3. A later call passes 3, but requested is already true, so nothing is sent.
	 */
	void dispatchState() {
		if (!needAuth && !settings.isYingYongBao()) {
			return;
		}
		if (state == 0) {
			if (needAuth) {
				state = 1;
			} else {
				state = 2;
			}
		}
		
		if (1 == state || 2 == state) {
			requestRestore(state);
			state = 3;
		} else {
			requestRestore(state);
		}
	}

	void reportSceneStatus() {
		MobLinkApi.getRestoreScene(3, null);
	}

	@Override
	protected void onMessage(Message msg) {
		switch (msg.what) {
			case 2: {
				MobLinkApi.getConfig(needAuth, new LockCallback(this));
			}
			break;
			case 4: {
				Object[] objects = (Object[]) msg.obj;
				// A null params entry is passed on as null, but a null path or source becomes the
				// text "null" through String.valueOf.
				MobLinkApi.getMobId(objects[0] != null ? (HashMap) objects[0] : null, String.valueOf(objects[1]), String.valueOf(objects[2]), new MobIdCallback(this, objects));
			}
			break;
			case 5: {
				Object[] objects = (Object[]) msg.obj;
				String url = (String) objects[0];
				String mobId = (String) objects[1];
				int count = msg.arg1;
				MobLinkApi.uploadLog(url, mobId, new LogCallback(this, count, objects));
			}
			break;
		}
	}

	@Override
	protected void onStart(Message msg) {
		try {
			MOBLINK moblink = new MOBLINK();
			String duid = DeviceAuthorizer.authorize(moblink);

			MobLinkApi.setDuid(duid);
			fileLocker.setLockFile(lockFile.getAbsolutePath());
			// Config is only requested when lock returns true; otherwise this instance never sends
			// message 2.
			if (fileLocker.lock(false)) {
				requestConfig();
			}
		} catch (Throwable t) {
			// Failures in authorization or locking are only logged, so no config request follows.
			MobLog.getInstance().e(t);
		}
	}
}
