// Stand-in for the chat SDK's start helper com.m7.imkfsdk.a_2: holds whether the SDK is initialised.
package com.m7.imkfsdk;

import android.content.Context;

public class a_2 {

    /**
     * true once the chat SDK has answered its init with success.
     */
    public static boolean a;

    /**
     * Called when the application starts: the SDK is not initialised yet.
     */
    public static void a(Context context) {
        a = false;
    }
}
