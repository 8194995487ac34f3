/*
 * A process-wide singleton over a preferences file opened with the prefix "MOBLINK" and version 1.
 * It holds the installed flag, the custom scheme, a store flag, the server and log server
 * addresses, and the request timeout. Every read and write is synchronized on the prefs helper, so
 * calls from different threads do not interleave.
 */
package com.mob.moblink.config;

import com.mob.MobSDK;
import com.mob.tools.utils.SharePrefrenceHelper;

/** 配置信息的访问工具用 */
public class MobLinkConfig {

	private static MobLinkConfig instance;
	private SharePrefrenceHelper prefs;

	private MobLinkConfig(String namePrefix) {
		prefs = new SharePrefrenceHelper(MobSDK.getContext());
		prefs.open(namePrefix, 1);
	}	

	/**
	 * The first call creates the instance, which needs MobSDK's context to be available by then.
	 */
	public static MobLinkConfig getInstance(){
		if (instance == null) {
			instance = new MobLinkConfig("MOBLINK");
		}
		return instance;
	}

	public void setAppInstall(boolean installed){
		synchronized (prefs) {
			prefs.putBoolean("appInstall", installed);
		}
	}

	public boolean isAppInstall(){
		synchronized (prefs) {
			return prefs.getBoolean("appInstall");
		}
	}

	/** 设置应用的自定义scheme */
	public void setScheme(String scheme) {
		synchronized (prefs) {
			prefs.putString("scheme", scheme);
		}
	}

	/** 返回应用的自定义scheme */
	public String getScheme() {
		synchronized (prefs) {
			return prefs.getString("scheme");
		}
	}

	/**
	 * 设置应用宝标志
	 */
	public void setYingYongBao(boolean yingYongBao) {
		synchronized (prefs) {
			prefs.putBoolean("yingYongBao", yingYongBao);
		}
	}

	/**
	 * 获取应用宝标志
	 */
	public boolean isYingYongBao() {
		synchronized (prefs) {
			return prefs.getBoolean("yingYongBao");
		}
	}

	/**设置服务器地址*/
	public void setServerUrl(String url) {
		synchronized (prefs) {
			prefs.putString("serverUrl", url);
			// Storing a server address also clears the debuggable flag, so getServerUrl will
			// return that address.
			prefs.putBoolean("debuggable", false);
		}
	}

	/**设置日志服务器的地址*/
	public void setLogServerUrl(String url) {
		synchronized (prefs) {
			prefs.putString("logServerUrl", url);
		}
	}

	/**获取服务器地址*/
	public String getServerUrl() {
		synchronized (prefs) {
			// Returns null while the debuggable flag is true, so a stored address only takes
			// effect after setServerUrl.
			return prefs.getBoolean("debuggable") ? null : prefs.getString("serverUrl");
		}
	}

	/** 获取日志服务器的地址*/
	public String getLogServerUrl() {
		synchronized (prefs) {
			return prefs.getString("logServerUrl");
		}
	}

	/** 设置请求超时时间 */
	public void setReqTimeout(int timeout) {
		synchronized (prefs) {
			prefs.putInt("reqTimeout", timeout);
		}
	}

	/** 返回请求超时时间，未设置时为5 */
	public int getReqTimeout() {
		synchronized (prefs) {
			int timeout = prefs.getInt("reqTimeout");
			// A stored value of zero (never set) or below falls back to 5. For example, -1 gives 5
			// and 10 gives 10.
			if (timeout <= 0) {
				timeout = 5;
			}
			return timeout;
		}
	}

}
