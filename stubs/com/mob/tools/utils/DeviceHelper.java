// Stand-in for MobTech's DeviceHelper: app version, OS version, model, carrier, network type.
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceHelper {

	private static DeviceHelper instance;
	private final Context context;

	private DeviceHelper(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized DeviceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceHelper(context);
		}
		return instance;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getAppVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Throwable t) {
			return null;
		}
	}

	public String getOSVersionName() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	/** Operator code (MCC+MNC), or "-1" when there is none. */
	public String getCarrier() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm.getNetworkOperator();
			if (op != null && op.length() > 0) {
				return op;
			}
		} catch (Throwable t) {
			// no telephony
		}
		return "-1";
	}

	/** "wifi", the mobile subtype in lower case (e.g. "lte"), or "none". */
	@SuppressWarnings("deprecation")
	public String getDetailNetworkTypeForStatic() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			String sub = info.getSubtypeName();
			return sub == null || sub.length() == 0 ? "mobile" : sub.toLowerCase();
		} catch (Throwable t) {
			return "none";
		}
	}
}
