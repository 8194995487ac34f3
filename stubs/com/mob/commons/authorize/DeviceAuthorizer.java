// Stand-in for MobTech's DeviceAuthorizer: gives this install's device id (duid).
package com.mob.commons.authorize;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;
import com.mob.commons.MOBLINK;

import java.util.UUID;

public class DeviceAuthorizer {

	/** Returns the device id, made once per install and kept in the preferences. */
	public static synchronized String authorize(MOBLINK product) {
		SharedPreferences sp = MobSDK.getContext().getSharedPreferences("mob_commons", Context.MODE_PRIVATE);
		String duid = sp.getString("duid", null);
		if (duid == null) {
			duid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("duid", duid).apply();
		}
		return duid;
	}
}
