/*
 * Reports a link URL and an optional MobId to the log server. Like MobIdRequest, it JSON-encodes
 * the fields with device data, encrypts them through encryptPayload, and sends them Base64 encoded
 * as "m" with a CRC32 "Sign" header, but it posts to logUrl. Success needs only status "200" and
 * gives result 1 with a null payload. Every other outcome gives result 0 with a Throwable.
 */
package com.mob.moblink.request;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.MobSDK;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Data;

import java.util.ArrayList;
import java.util.HashMap;

final class UploadLogRequest extends SafeThread {
	final Handler.Callback callback;
	/**
	 * This is the URL being reported inside the body; the request itself goes to
	 * MobLinkApi.logUrl().
	 */
	final String url;
	final String mobId;

	UploadLogRequest(String name, Handler.Callback cb, String url, String mobId) {
		super(name);
		this.callback = cb;
		this.url = url;
		this.mobId = mobId;
	}

	@Override
	protected void runTask() throws Throwable {
		HashMap<String, Object> content = new HashMap<String, Object>();
		content.put("appkey", MobSDK.getAppkey());
		content.put("url", url);
		String apppkg = MobLinkApi.deviceHelper.getPackageName();
		String appver = MobLinkApi.deviceHelper.getAppVersionName();
		int sdkver = 200;
		int plat = 1;
		String networkType = MobLinkApi.deviceHelper.getDetailNetworkTypeForStatic();
		String sysver = MobLinkApi.deviceHelper.getOSVersionName();
		String carrier = MobLinkApi.deviceHelper.getCarrier();
		String duid = MobLinkApi.duid;
		content.put("apppkg", apppkg);
		content.put("appver", appver);
		content.put("sdkver", sdkver);
		content.put("plat", plat);
		content.put("networktype", networkType);
		content.put("sysver", sysver);
		content.put("carrier", carrier);
		content.put("duid", duid);
		// The "mobid" key is left out entirely when the id is null or empty.
		if (!TextUtils.isEmpty(mobId)) {
			content.put("mobid", mobId);
		}

		String json = MobLinkApi.jsonParser.fromHashMap(content);
		byte[] res = MobLinkApi.encryptPayload(json);
		String enc = Base64.encodeToString(res, Base64.NO_WRAP);
		String sign = Data.CRC32(res);
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("m", enc));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Identity", MobLinkApi.userIdentity));
		headerList.add(new KVPair<String>("Sign", sign));
		NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();
		timeOut.readTimout = MobLinkApi.settings.getReqTimeout() * 1000;
		timeOut.connectionTimeout = MobLinkApi.settings.getReqTimeout() * 1000;
		String result = MobLinkApi.network.httpPost(MobLinkApi.logUrl(), params, null, headerList, timeOut);
		MobLog.getInstance().e("uploadLog : " + result);
		if (TextUtils.isEmpty(result)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		HashMap<String, Object> uploadlog = MobLinkApi.jsonParser.fromJson(result);
		// Unlike the other requests, no "res" key is needed here; only the status is checked.
		if (uploadlog == null || !uploadlog.containsKey("status")) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		String status = String.valueOf(uploadlog.get("status"));
		if (!"200".equals(status)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		MobLinkApi.notifyResult(1, null, callback);
	}

	@Override
	protected void onError(Throwable t) {
		MobLinkApi.notifyResult(0, t, callback);
	}
}
