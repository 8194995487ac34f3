// Stand-in for the page statistics (TalkingData) wrapper: pages and events go to the log.
package com.zalredor.threeparty.talkingdata;

import android.content.Context;
import android.util.Log;

public class PageStatistics {

    private static final String TAG = "PageStatistics";

    public static void init(Context context) {
        Log.i(TAG, "statistics are not sent: " + context.getPackageName());
    }

    public static void pageStart(Context context, String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    public static void pageEnd(Context context, String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event: " + eventId);
    }

    public static void onEvent(Context context, String label, String eventId) {
        Log.d(TAG, "event: " + eventId + " (" + label + ")");
    }
}
