// Stand-in for the shortened log facade b.a.a_2: forwards to android.util.Log.
package b.a;

import android.util.Log;

public class a_2 {

    private static final String TAG = "a_2";

    /**
     * Logs the text and hands back a logger tagged with it, for a following a()/b() call.
     */
    public static Tagged a(String text) {
        Log.d(TAG, String.valueOf(text));
        return new Tagged(text);
    }

    public static void a(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }

    public static void b(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void c(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static class Tagged {

        private final String tag;

        Tagged(String tag) {
            this.tag = String.valueOf(tag);
        }

        public void a(String message) {
            Log.d(tag, String.valueOf(message));
        }

        public void b(String message) {
            Log.i(tag, String.valueOf(message));
        }
    }
}
