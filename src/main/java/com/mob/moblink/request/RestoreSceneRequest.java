/*
 * Asks the server for a restore-scene URL and sends the given state as the "status" form field,
 * along with app and device fields. The POST goes to restoreSceneUrl with the User-Identity header
 * and the timeout from the settings. A reply with status "200" and a non-null res.url gives result
 * 1 with that URL as a String. Any other reply gives result 0 with a Throwable that holds the raw
 * text, and onError reports a Throwable it receives in the same way.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;

final class RestoreSceneRequest extends SafeThread {
	final Handler.Callback callback;
	/**
	 * LinkHandler passes 1 or 2 from dispatchState, or 3 from reportSceneStatus, which sends no
	 * callback, so its outcome is only logged on failure.
	 */
	final int state;

	RestoreSceneRequest(String name, Handler.Callback cb, int state) {
		super(name);
		this.callback = cb;
		this.state = state;
	}

	@Override
	protected void runTask() throws Throwable {
		String appkey = MobSDK.getAppkey();
		String sysver = MobLinkApi.deviceHelper.getOSVersionName();
		String plat = 1 + "";
		// The integer is sent as decimal text, for example 3 becomes "3".
		String st = String.valueOf(state);
		String duid = MobLinkApi.duid;
		String networkType = MobLinkApi.deviceHelper.getDetailNetworkTypeForStatic();
		String model = MobLinkApi.deviceHelper.getModel();
		String appver = MobLinkApi.deviceHelper.getAppVersionName();
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", appkey));
		params.add(new KVPair<String>("sysver", sysver));
		params.add(new KVPair<String>("plat", plat));
		params.add(new KVPair<String>("status", st));
		params.add(new KVPair<String>("duid", duid));
		params.add(new KVPair<String>("networktype", networkType));
		params.add(new KVPair<String>("model", model));
		params.add(new KVPair<String>("appver", appver));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Identity", MobLinkApi.userIdentity));
		NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();
		timeOut.readTimout = MobLinkApi.settings.getReqTimeout() * 1000;
		timeOut.connectionTimeout = MobLinkApi.settings.getReqTimeout() * 1000;
		String result = MobLinkApi.network.httpPost(MobLinkApi.restoreSceneUrl(), params, null, headerList, timeOut);
		MobLog.getInstance().e("getRestoreSceneData : " + result);
		// A null or empty reply fails before parsing.
		if (TextUtils.isEmpty(result)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		HashMap<String, Object> restoreScene = MobLinkApi.jsonParser.fromJson(result);
		if (restoreScene == null || !restoreScene.containsKey("status") || !restoreScene.containsKey("res")) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		String status = String.valueOf(restoreScene.get("status"));
		if (!"200".equals(status)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		HashMap<String, Object> resHashMap = (HashMap<String, Object>) restoreScene.get("res");
		// Only "url" is read from res; a key present with a null value falls through to the
		// failure below.
		if (resHashMap != null && resHashMap.containsKey("url") && resHashMap.get("url") != null) {
			MobLinkApi.notifyResult(1, String.valueOf(resHashMap.get("url")), callback);
			return;
		}
		MobLinkApi.notifyResult(0, new Throwable(result), callback);
	}

	@Override
	protected void onError(Throwable t) {
		MobLinkApi.notifyResult(0, t, callback);
	}
}
