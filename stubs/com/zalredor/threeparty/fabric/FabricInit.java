// Stand-in for the crash-report (Fabric) wrapper: no report service here, crashes stay in the log.
package com.zalredor.threeparty.fabric;

import android.content.Context;
import android.util.Log;

public class FabricInit {

    public static void init(Context context) {
        Log.i("FabricInit", "crash reports are not sent: " + context.getPackageName());
    }
}
