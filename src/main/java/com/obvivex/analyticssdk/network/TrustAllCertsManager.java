/*
 * Checks client and server certificate chains by handing each check to the platform's default X509
 * trust manager, so chains the system rejects are rejected here too. That manager is looked up
 * anew on every check, from a TrustManagerFactory using the default algorithm and the system trust
 * store. Debug mode logs each check, and getAcceptedIssuers reports no issuers.
 */
package com.obvivex.analyticssdk.network;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.obvivex.analyticssdk.common.DebugConfig;

public final class TrustAllCertsManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String
            authType) throws CertificateException {
        if (DebugConfig.isEnabled()) {
            Log.i("AnalyticsSdk", "checkClientTrusted");
        }
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String
            authType) throws CertificateException {
        if (DebugConfig.isEnabled()) {
            Log.i("AnalyticsSdk", "checkServerTrusted");
        }
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] x509Certificates = new X509Certificate[0];
        return x509Certificates;
    }

    // 交由系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures become CertificateException, so an unusable system manager rejects
            // the chain instead of passing it.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new CertificateException("No system X509TrustManager");
    }

}
