// Stand-in for the Google Analytics wrapper: no analytics service here.
package com.zalredor.threeparty.google;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsInit {

    public static void init(Context context) {
        Log.i("GoogleAnalyticsInit", "analytics are not sent: " + context.getPackageName());
    }
}
