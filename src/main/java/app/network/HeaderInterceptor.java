/*
 * OkHttp interceptor that rewrites each request before sending. A non-empty "timestamp" request
 * header adds a timestamp query parameter set to the current epoch milliseconds, and every request
 * gets an Authorization header with the stored user token and a User-Agent from DisplayUtils.
 */
package app.network;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.DisplayUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.header("timestamp");
        // The header serves only as a flag: its value is ignored and the header itself stays on
        // the request.
        if(!TextUtils.isEmpty(path)){
            HttpUrl.Builder newBuilder = request.url().newBuilder();
            newBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            HttpUrl url = newBuilder.build();
            Request.Builder newRequestBuilder = request.newBuilder();
            newRequestBuilder.url(url);
            request = newRequestBuilder.build();
        }

        // Empty when no token is stored, so the Authorization header is then sent empty; addHeader
        // appends, so a request that already has these headers carries two values.
        String token = AppUtils.getStringPref(ZennoRioApplication.instance, "user_token", "");
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Authorization", token);
        String userAgent = DisplayUtils.getUserAgent();
        builder.addHeader("User-Agent", userAgent);
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

}
