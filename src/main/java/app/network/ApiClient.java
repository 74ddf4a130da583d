package app.network;

import h.x;

import app.util.TrustAllHostnameVerifier;
import app.util.TrustAllManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import k.d0;
import k.z;

public class ApiClient {

    public x httpClient;

    public CloudService service;

    private ApiClient() {
        x.b_2 builder = new x.b_2();
        builder.x_2 = h.h0.c_2.a("timeout", 3, TimeUnit.SECONDS);
        builder.y = h.h0.c_2.a("timeout", 5, TimeUnit.SECONDS);
        builder.z = h.h0.c_2.a("timeout", 5, TimeUnit.SECONDS);

        builder.a(new HeaderInterceptor());
        builder.i = new CookieStore();
        builder.v = true;

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustAllManager trustManager = new TrustAllManager();
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            builder.l = socketFactory;
            builder.m = h.h0.j.f_2.a_4.a(trustManager);

            builder.n_2 = new TrustAllHostnameVerifier();
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClient = new x(builder);
    }

    public final Map<String, z> clientCache = new HashMap<>();

    public final z buildRetrofit(String url) {
        z.b_2 retrofit = new z.b_2();
        x client = httpClient;
        d0.a(client, "client == null");
        d0.a(client, "factory == null");
        retrofit.b = client;
        retrofit.a(url);
        e.e.b.j_2 gson = new e.e.b.j_2();
        k.e0.a.a gsonFactory = new k.e0.a.a(gson);
        List<k.j_2.a> factories = retrofit.d;
        d0.a(gsonFactory, "factory == null");
        factories.add(gsonFactory);
        return retrofit.a();
    }

    public synchronized CloudService getService() {
        if (service != null) return service;

        String baseUrl = apiBaseUrl;
        z retrofit = clientCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl);
            clientCache.put(baseUrl, buildRetrofit(baseUrl));
        }
        service = retrofit.a(CloudService.class);
        return service;
    }

    public static String apiBaseUrl = "https://apis.sample-host.example/";
    public static String webBaseUrl = "https://www.sample-host.example/app/index.html#/";
    public static String webHost = "www.sample-host.example";


    public static class ApiClientHolder {
        public static ApiClient instance = new ApiClient();
    }
}
