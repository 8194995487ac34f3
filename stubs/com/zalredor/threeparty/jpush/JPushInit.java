// Stand-in for the push (JPush) wrapper: starts the push stand-in cn.jpush.android.api.JPushInterface.
package com.zalredor.threeparty.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushInit {

    public static void init(Context context, boolean debugMode) {
        JPushInterface.setDebugMode(debugMode);
        JPushInterface.init(context);
    }
}
