/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.t;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d("CJ-" + tag, message);
    }

    public static void info(String tag, String message) {
        Log.i("CJ-" + tag, message);
    }
}
