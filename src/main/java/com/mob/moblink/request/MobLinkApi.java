/*
 * Holds static state shared by every request: the network helper, JSON parser, settings, device
 * helper, the User-Identity header and the device id. It also starts each request type on a new
 * thread. The static initializer calls init with the SDK context the first time the class is used,
 * so MobSDK must already have a context by then. Results return through notifyResult.
 * encryptPayload and the URL builders are shared by the request classes.
 */
package com.mob.moblink.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.moblink.config.MobLinkConfig;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.MobRSA;
import com.mob.tools.utils.UIHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

public class MobLinkApi {

	/**
	 * The system property, when set, replaces the default base. It is used only while the settings
	 * hold no server URL.
	 */
	private static final String apiBase = System.getProperty("leyu.moblink.api", "http://api.linkservice.example");
	private static final String logBase = System.getProperty("leyu.moblink.log", "http://d.linkservice.example");
	static NetworkHelper network;
	static String userIdentity;
	static Hashon jsonParser;
	static MobLinkConfig settings;
	static DeviceHelper deviceHelper;
	/**
	 * Null until setDuid is called from LinkHandler.onStart after authorization, so requests
	 * started earlier send a null duid.
	 */
	static String duid;

	static {
		init(MobSDK.getContext());
	}

	public static void getRestoreScene(int state, Handler.Callback cb) {
		RestoreSceneRequest request = new RestoreSceneRequest("getRestoreSceneDate", cb, state);
		request.start();
	}

	public static void init(Context context) {
		jsonParser = new Hashon();
		network = new NetworkHelper();
		settings = MobLinkConfig.getInstance();
		deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
		// Built as package "/" app version ";" OS version ";" 200, for example
		// "com.app/1.2;9;200".
		userIdentity = context.getPackageName() + "/" +
				deviceHelper.getAppVersionName() + ";" +
				deviceHelper.getOSVersionName() + ";" +
				200;
	}

	public static void setDuid(String duid) {
		MobLinkApi.duid = duid;
	}

	public static void uploadLog(String url, String mobId, Handler.Callback cb) {
		UploadLogRequest request = new UploadLogRequest("uploadLog", cb, url, mobId);
		request.start();
	}

	public static void getMobId(HashMap<String, Object> params, String path, String source, Handler.Callback cb) {
		MobIdRequest request = new MobIdRequest("getMobID", cb, path, source, params);
		request.start();
	}

	public static void getConfig(boolean first, Handler.Callback cb) {
		ConfigRequest request = new ConfigRequest("getConfig", cb, first);
		request.start();
	}

	/**
	 * A failure with a null callback is only logged, and a success with a null callback is
	 * dropped. Otherwise arg1 carries the result code and obj carries the payload (a Throwable, a
	 * String or null), and the message is posted to cb through UIHandler.
	 */
	static void notifyResult(int result, Object res, Handler.Callback cb) {
		if (result == 0 && res != null) {
			Throwable t = (Throwable) res;
			if (cb == null) {
				MobLog.getInstance().d("=====================");
				MobLog.getInstance().d("throwResult catches error but callback param is null");
				MobLog.getInstance().d(t);
				MobLog.getInstance().d("=====================");
				return;
			}
		}
		if (cb != null) {
			Message msg = new Message();
			msg.arg1 = result;
			msg.obj = res;
			UIHandler.sendMessage(msg, cb);
		}
	}

	/**
	 * Two random longs make a fresh 16-byte AES key for each call. The content is AES-encrypted
	 * with that key, and the key itself is RSA-encrypted. The output is framed as a 4-byte
	 * big-endian length, the RSA bytes, another 4-byte length, then the AES bytes; a 128-byte RSA
	 * block would start with 00 00 00 80.
	 */
	static byte[] encryptPayload(String content) throws Throwable {
		SecureRandom r = new SecureRandom();
		byte[] aes128Key;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeLong(r.nextLong());
		dos.writeLong(r.nextLong());
		dos.flush();
		dos.close();
		aes128Key = baos.toByteArray();
		byte[] aesRet = Data.AES128Encode(aes128Key, content);

		// RSA encrypt
		String publicK = "d6c42369216f886092bea6cc42977ec0b917508b9d21e2e3b3447d47f500551ddcf1b41a294f081da5fad98b270fd8b99479a5958db8528f9231a4156742b847";
		String modulus = "160cb541521f5eafde6138e6c1a3583f529cba9c06618f373e7923460ec5adf715b1d49fda021d6f227e6c7f1c456d4914988d6748b6aab17226f91be6825a730dd0b6aed2f06c877d655bd8c165f60792c518280a46c1695da131f8e4a6c0d5bd1b1ab34f2ec96bae2d796272d1f099a05af736a81b1c6a5969b5a0618abde5";
		MobRSA rsa = new MobRSA(1024);
		// Both values are parsed as hexadecimal.
		BigInteger N = new BigInteger(modulus, 16);
		BigInteger E = new BigInteger(publicK, 16);
		byte[] rsaRet = rsa.encode(aes128Key, E, N);

		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		dos.writeInt(rsaRet.length);
		dos.write(rsaRet);
		dos.writeInt(aesRet.length);
		dos.write(aesRet);
		dos.flush();
		dos.close();
		return baos.toByteArray();
	}

	static String configUrl() {
		String serverUrl = settings.getServerUrl();
		String url = null;
		if (TextUtils.isEmpty(serverUrl)) {
			url = apiBase + "/conf";
		}else {
			url = serverUrl + "/conf";
		}
		return url;
	}

	static String mobIdUrl() {
		String serverUrl = settings.getServerUrl();
		String url = null;
		if (TextUtils.isEmpty(serverUrl)) {
			url = apiBase + "/link/mobid";
		}else {
			url = serverUrl + "/link/mobid";
		}
		return url;
	}

	static String restoreSceneUrl() {
		String serverUrl = settings.getServerUrl();
		String url = null;
		if (TextUtils.isEmpty(serverUrl)) {
			url = apiBase + "/link/reco";
		}else {
			url = serverUrl + "/link/reco";
		}
		return url;
	}

	/**
	 * Unlike the other builders, this one reads the separate log server setting and falls back to
	 * logBase.
	 */
	static String logUrl() {
		String logServerUrl = settings.getLogServerUrl();
		String logUrl = null;
		if (TextUtils.isEmpty(logServerUrl)) {
			logUrl = logBase + "/event/jlog";
		}else {
			logUrl = logServerUrl + "/event/jlog";
		}
		return logUrl;
	}
}
