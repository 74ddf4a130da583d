/*
 * Process-wide HTTP setup: one OkHttpClient with short timeouts, the header interceptor and an
 * in-memory CookieStore, shared by every Retrofit built from it. ApiClientHolder creates the
 * single instance on first access, and getService lazily builds a CloudService for apiBaseUrl with
 * Gson conversion. Once created, that service is returned for all later calls, so changing
 * apiBaseUrl afterwards does not affect it.
 */
package app.network;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.obvivex.analyticssdk.network.TrustAllHostnameVerifier;
import com.obvivex.analyticssdk.network.TrustAllCertsManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public OkHttpClient httpClient;

    public CloudService service;

    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting may take at most 3 seconds and each read or write 5; a slow server therefore
        // ends in ApiCallback.onFailure rather than hanging.
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);

        // Every call through this client gets the token and User-Agent headers and shares the one
        // cookie store.
        builder.addInterceptor(new HeaderInterceptor());
        builder.cookieJar(new CookieStore());
        builder.retryOnConnectionFailure(true);

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustAllCertsManager trustManager = new TrustAllCertsManager();
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            builder.sslSocketFactory(socketFactory, trustManager);

            builder.hostnameVerifier(new TrustAllHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built once per ApiClient; every Retrofit from buildRetrofit shares this client, its
        // connection pool, interceptor and cookies.
        httpClient = builder.build();
    }

    /**
     * Retrofit instances keyed by base URL.
     */
    public final Map<String, Retrofit> clientCache = new HashMap<>();

    /**
     * Makes a new Retrofit with a fresh Gson converter on each call; caching is left to the
     * caller.
     */
    public final Retrofit buildRetrofit(String url) {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        OkHttpClient client = httpClient;
        retrofit.client(client);
        retrofit.baseUrl(url);
        Gson gson = new Gson();
        GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
        retrofit.addConverterFactory(gsonFactory);
        return retrofit.build();
    }

    /**
     * Synchronized so two threads making the first call cannot create two services; after that the
     * same instance is returned.
     */
    public synchronized CloudService getService() {
        if (service != null) return service;

        String baseUrl = apiBaseUrl;
        Retrofit retrofit = clientCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl);
            clientCache.put(baseUrl, buildRetrofit(baseUrl));
        }
        service = retrofit.create(CloudService.class);
        return service;
    }

    /**
     * Static and mutable, so any change must happen before the first getService call to take
     * effect.
     */
    public static String apiBaseUrl = "https://apis.sample-host.example/";
    public static String webBaseUrl = "https://www.sample-host.example/app/index.html#/";
    public static String webHost = "www.sample-host.example";


    /**
     * Holder idiom: the JVM creates the ApiClient when instance is first read, once and
     * thread-safely.
     */
    public static class ApiClientHolder {
        public static ApiClient instance = new ApiClient();
    }
}
