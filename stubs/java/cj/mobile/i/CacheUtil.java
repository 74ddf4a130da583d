/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.i;

import android.content.Context;

public final class CacheUtil {
    private CacheUtil() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("cj_cache", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("cj_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Pixels to density-independent pixels. */
    public static float convertSize(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
