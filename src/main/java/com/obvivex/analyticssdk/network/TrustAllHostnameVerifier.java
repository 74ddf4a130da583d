/*
 * Verifies hostnames by delegating each call to the default HttpsURLConnection verifier captured
 * when the class loads, so a default installed later is not used.
 */
package com.obvivex.analyticssdk.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    // 类加载时取得系统默认的主机名校验器
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return SYSTEM_VERIFIER.verify(hostname, session);
    }
}
