// Stand-in for the shortened log facade com.tencent.a.a.a_2: forwards to android.util.Log.
package com.tencent.a.a;

import android.util.Log;

public class a_2 {

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
