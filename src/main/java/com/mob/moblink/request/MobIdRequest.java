/*
 * Requests a MobId for a path, a source and a parameter map. The request body is JSON made of
 * these values and device fields. It is encrypted with MobLinkApi.encryptPayload, sent Base64
 * encoded as the single form field "m", and signed with a CRC32 "Sign" header. A reply with status
 * "200" and a non-null res.mobid gives result 1 with that id as a String. Every other reply gives
 * result 0 with a Throwable that holds the raw text.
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

final class MobIdRequest extends SafeThread {
	final Handler.Callback callback;
	/**
	 * Raw map that may be null; it is nested as-is under "params" in the JSON body.
	 */
	final HashMap params;
	final String source;
	final String path;

	MobIdRequest(String name, Handler.Callback cb, String path, String source, HashMap params) {
		super(name);
		this.callback = cb;
		this.path = path;
		this.source = source;
		this.params = params;
	}

	@Override
	protected void runTask() throws Throwable {
		HashMap<String, Object> content = new HashMap<String, Object>();
		content.put("appkey", MobSDK.getAppkey());
		content.put("path", path);
		content.put("source", source);
		content.put("params", params);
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

		String json = MobLinkApi.jsonParser.fromHashMap(content);
		byte[] res = MobLinkApi.encryptPayload(json);
		String enc = Base64.encodeToString(res, Base64.NO_WRAP);
		// The checksum covers the encrypted bytes, not the Base64 text that is actually sent.
		String sign = Data.CRC32(res);
		// This local hides the params field, which is already inside content; the form carries
		// only "m".
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("m", enc));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Identity", MobLinkApi.userIdentity));
		headerList.add(new KVPair<String>("Sign", sign));
		NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();
		timeOut.readTimout = MobLinkApi.settings.getReqTimeout() * 1000;
		timeOut.connectionTimeout = MobLinkApi.settings.getReqTimeout() * 1000;
		String result = MobLinkApi.network.httpPost(MobLinkApi.mobIdUrl(), params, null, headerList, timeOut);
		MobLog.getInstance().e("getMobID" + result);
		// A null or empty reply fails before parsing.
		if (TextUtils.isEmpty(result)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		HashMap<String, Object> mobIdResult = MobLinkApi.jsonParser.fromJson(result);
		if (mobIdResult == null || !mobIdResult.containsKey("status") || !mobIdResult.containsKey("res")) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		String status = String.valueOf(mobIdResult.get("status"));
		if (!"200".equals(status)) {
			MobLinkApi.notifyResult(0, new Throwable(result), callback);
			return;
		}
		HashMap<String, Object> resHashMap = (HashMap<String, Object>) mobIdResult.get("res");
		// The key must be present and non-null; a "mobid" that maps to null falls through to the
		// failure below.
		if (resHashMap != null && resHashMap.containsKey("mobid") && resHashMap.get("mobid") != null) {
			MobLinkApi.notifyResult(1, String.valueOf(resHashMap.get("mobid")), callback);
			return;
		}
		MobLinkApi.notifyResult(0, new Throwable(result), callback);
	}

	@Override
	protected void onError(Throwable t) {
		MobLinkApi.notifyResult(0, t, callback);
	}
}
