/*
 * Fetches the remote configuration on a worker thread and copies the reply into the shared
 * settings. It posts app and device fields to the config endpoint, then stores the server address,
 * scheme, request timeout, the yyb flag and an optional log server address. Each path through
 * runTask ends in one notifyResult call: result 0 with a Throwable holding the raw reply when the
 * reply is malformed or not "200", and result 1 with null otherwise. Settings are written before
 * the callback fires, so URL builders used afterwards already see the new addresses.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;

final class ConfigRequest extends SafeThread {
	final Handler.Callback callback;
	/**
	 * Sent as the "status" form field, as the text "true" or "false".
	 */
	final boolean first;

	ConfigRequest(String name, Handler.Callback cb, boolean first) {
		super(name);
		this.callback = cb;
		this.first = first;
	}

	@Override
	protected void runTask() throws Throwable {
		// 第一次启动为true，非第一次启动为false
		String plat = 1 + "";
		String sysver = MobLinkApi.deviceHelper.getOSVersionName();
		String duid = MobLinkApi.duid;
		String networkType = MobLinkApi.deviceHelper.getDetailNetworkTypeForStatic();
		String appver = MobLinkApi.deviceHelper.getAppVersionName();

		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", MobSDK.getAppkey()));
		params.add(new KVPair<String>("plat", plat));
		params.add(new KVPair<String>("sysver", sysver));
		params.add(new KVPair<String>("duid", duid));
		params.add(new KVPair<String>("networktype", networkType));
		params.add(new KVPair<String>("status", String.valueOf(first)));
		params.add(new KVPair<String>("appver", appver));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Identity", MobLinkApi.userIdentity));
		NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();
		// The stored timeout is scaled by 1000 for both limits, so 10 becomes 10000. A successful
		// reply replaces it through setReqTimeout near the end of this method, and later requests
		// use the new value.
		timeOut.readTimout = MobLinkApi.settings.getReqTimeout() * 1000;
		timeOut.connectionTimeout = MobLinkApi.settings.getReqTimeout() * 1000;
		String res = MobLinkApi.network.httpPost(MobLinkApi.configUrl(), params, null, headerList, timeOut);
		MobLog.getInstance().e("getConfig" + res);
		HashMap<String, Object> response = MobLinkApi.jsonParser.fromJson(res);

		// A null parse or a missing key is a failure, and the raw reply text becomes the Throwable
		// message so it reaches the callback.
		if (response == null || !response.containsKey("res") || !response.containsKey("status")) {
			MobLinkApi.notifyResult(0, new Throwable(res), callback);
			return;
		}
		String status = String.valueOf(response.get("status"));
		if (!"200".equals(status)) {
			MobLinkApi.notifyResult(0, new Throwable(res), callback);
			return;
		}
		// A "res" key that is present but holds null is still treated as a failure below.
		HashMap<String, Object> config = (HashMap<String, Object>) response.get("res");
		if (config == null) {
			MobLinkApi.notifyResult(0, new Throwable(res), callback);
			return;
		}
		// A missing "yyb" becomes String.valueOf(null), which is "null", so parseBoolean gives
		// false and the flag is switched off.
		boolean yyb = Boolean.parseBoolean(String.valueOf(config.get("yyb")));
		String host = config.get("host") == null ? null : String.valueOf(config.get("host"));
		String httpsport = config.get("httpsport") == null ? null : String.valueOf(config.get("httpsport"));
		String scheme = config.get("scheme") == null ? null : String.valueOf(config.get("scheme"));
		String timeOutStr = String.valueOf(config.get("timeout"));
		if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(httpsport)) {
			String serverUrl = "https://" + host + ":" + httpsport;
			MobLinkApi.settings.setServerUrl(serverUrl);
		}
		MobLinkApi.settings.setYingYongBao(yyb);
		MobLinkApi.settings.setScheme(scheme);
		MobLinkApi.settings.setReqTimeout(ResHelper.parseInt(timeOutStr));

		// The log server block is optional: a missing "assigns", "jlog", host or port still
		// reports success, and the log URL setting is left as it was.
		if (!config.containsKey("assigns")) {
			MobLinkApi.notifyResult(1, null, callback);
		}else {
			HashMap<String, Object> assigns = (HashMap<String, Object>) config.get("assigns");
			if (assigns == null || !assigns.containsKey("jlog")) {
				MobLinkApi.notifyResult(1, null, callback);
			}else {
				HashMap<String, Object> jlog = (HashMap<String, Object>) assigns.get("jlog");
				if (jlog == null || !jlog.containsKey("host") || !jlog.containsKey("port")) {
					MobLinkApi.notifyResult(1, null, callback);
				}else {
					String logHost = String.valueOf(jlog.get("host"));
					String logPort = String.valueOf(jlog.get("port"));
					if (!TextUtils.isEmpty(logHost) && !TextUtils.isEmpty(logPort)) {
						// The log server is addressed over plain http, unlike the https server URL
						// built above.
						String logUrl = "http://" + logHost + ":" + logPort;
						MobLinkApi.settings.setLogServerUrl(logUrl);
					}
					MobLinkApi.notifyResult(1, null, callback);
				}
			}
		}
		


	}

	@Override
	protected void onError(Throwable t) {
		MobLinkApi.notifyResult(0, t, callback);
	}
}
