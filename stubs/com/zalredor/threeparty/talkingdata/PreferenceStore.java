// Stand-in for the statistics user store: keeps the user ids in SharedPreferences.
package com.zalredor.threeparty.talkingdata;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public static void saveUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    /**
     * Set once, when the user registers.
     */
    public static void bindUserId(String userId) {
        preferences.edit().putString("bind_user_id", userId).apply();
    }
}
