// Stand-in for the ShareSDK wrapper: no share service here, a share is written to the log.
package com.zalredor.threeparty.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ShareSdkInit {

    private static final String TAG = "ShareSdkInit";

    public static void init(Context context) {
        Log.i(TAG, "share service is not connected: " + context.getPackageName());
    }

    /**
     * platform is a platform NAME (Wechat, WechatMoments, SinaWeibo).
     */
    public static void share(Activity activity, String platform, int shareType, String title, String content,
                             String imgUrl, String targetUrl, String site) {
        Log.i(TAG, "share to " + platform + " (type " + shareType + "): " + title + " | " + content + " | "
                + imgUrl + " | " + targetUrl + " | " + site);
    }
}
