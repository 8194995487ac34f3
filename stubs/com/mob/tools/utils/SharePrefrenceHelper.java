// Stand-in for MobTech's SharePrefrenceHelper: a named SharedPreferences file.
package com.mob.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceHelper {

	private final Context context;
	private SharedPreferences prefs;

	public SharePrefrenceHelper(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** Opens the file name_version. */
	public void open(String name, int version) {
		prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}
}
