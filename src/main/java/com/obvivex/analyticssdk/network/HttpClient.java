/*
 * Static holder of the URLs built from one host, plus the hostname verifier and one-time TLS setup
 * that every BaseAction connection uses. setHost must run before any request, because the URLs
 * stay null until then.
 */
package com.obvivex.analyticssdk.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The server addresses, all under the host given to BaseSdk.init: the packet upload (dataUrl), the
 * device report (deviceUrl) and the host registration (signUrl).
 */
public class HttpClient {
    public static String host;
    public static String dataUrl;
    public static String deviceUrl;
    public static String signUrl;
    public static HostnameVerifier hostnameVerifier = new TrustAllHostnameVerifier();
    public static boolean sslReady;

    public static void setHost(String host) {
        HttpClient.host = host;
        // host is joined as given, so host "H" gives "H/analytics/data", and a trailing slash in
        // host doubles the separator.
        dataUrl = host + "/analytics/data";
        deviceUrl = host + "/analytics/device";
        signUrl = host + "/analytics/sign";
    }

    /**
     * Installs TrustAllCertsManager (which defers to the system's checks) for HTTPS, once.
     */
    public static synchronized void ensureSsl() {
        // sslReady is set only on success, so a failed setup is tried again on the next request;
        // synchronized keeps two first calls from both installing.
        if (sslReady) return;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new TrustAllCertsManager()}, null);
            // This replaces the process-wide default factory for every HttpsURLConnection, not
            // just this SDK's.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            sslReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
