package app.network;

import android.text.TextUtils;

import app.util.DisplayUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;

import common.util.AppUtils;

import h.e0;
import h.t;
import h.u;
import h.z;

import java.io.IOException;

public class HeaderInterceptor implements u {

    @Override
    public e0 intercept(a chain) throws IOException {
        z request = ((h.h0.f.f_2) chain).f;
        String path = request.c.a("timestamp");
        if(!TextUtils.isEmpty(path)){
            t.a newBuilder = request.a_4.f();
            newBuilder.a("timestamp", String.valueOf(System.currentTimeMillis()));
            t url = newBuilder.a();
            z.a newRequestBuilder = new z.a(request);
            newRequestBuilder.a(url);
            request = newRequestBuilder.a();
        }

        String token = AppUtils.getString(ZennoRioApplication.instance, "user_token", "");
        z.a builder = new z.a(request);
        builder.c.a("Authorization", token);
        String userAgent = DisplayUtils.getUserAgent();
        builder.c.a("User-Agent", userAgent);
        z newRequest = builder.a();
        return ((h.h0.f.f_2) chain).a(newRequest);
    }

}
