/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.d.a.l;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Utilities: f2() a new request id, D1 puts into JSON, K1 runs on the main thread. */
public final class b_2 {
    private b_2() {
    }

    public static String f2() {
        return UUID.randomUUID().toString();
    }

    public static void D1(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void K1(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
