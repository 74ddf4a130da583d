/*
 * Replacement for the cj.mobile ad SDK's network helper (not served). request() posts the
 * parameters as a form and answers on the main thread; the load and result reports (whose server
 * paths are unknown) are logged.
 */
package cj.mobile.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AdReporter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdReporter() {
    }

    public static void request(Context context, String url, HashMap<String, Object> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code());
                    response.close();
                    MAIN.post(() -> callback.onFailure(e));
                    return;
                }
                String body = response.body().string();
                MAIN.post(() -> callback.onSuccess(body));
            }
        });
    }

    public static void reportLoad(String plat, String id, String requestId) {
        AdLogger.debug("report-load", plat + "-" + id + "-" + requestId);
    }

    public static void reportError(String plat, String id, String requestId, String message) {
        AdLogger.debug("report-error", plat + "-" + id + "-" + requestId + "-" + message);
    }

    public static void reportResult(Context context, String advertId, int mediaId, String requestId) {
        AdLogger.debug("report-result", advertId + "-" + mediaId + "-" + requestId);
    }
}
