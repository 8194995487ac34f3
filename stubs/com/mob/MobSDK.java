// Stand-in for MobTech's MobSDK entry point: the application context and the app key.
package com.mob;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Method;

public class MobSDK {

	/** Name of the manifest meta-data that holds the app key. */
	private static final String APPKEY_META = "Mob-AppKey";

	/** The running Application (callers cast it to android.app.Application). */
	public static Context getContext() {
		try {
			Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
			return (Context) m.invoke(null);
		} catch (Throwable t) {
			return null;
		}
	}

	/** The app key from the manifest's application meta-data, or null when none is set. */
	public static String getAppkey() {
		try {
			Context ctx = getContext();
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null && meta.get(APPKEY_META) != null) {
				return String.valueOf(meta.get(APPKEY_META));
			}
		} catch (Throwable t) {
			// no package info
		}
		return null;
	}
}
