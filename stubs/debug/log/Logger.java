// Stand-in for the debug Logger: forwards to android.util.Log.
package debug.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    /**
     * The arguments are appended to the message in order.
     */
    public static void log(String message, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(arg);
        }
        Log.d(TAG, sb.toString());
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
