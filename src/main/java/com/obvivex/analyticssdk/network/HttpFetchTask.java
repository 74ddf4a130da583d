/*
 * Performs one GET request on the URL given at construction and passes the whole response body as
 * a string to the ResponseCallback, if one was given. HttpClient.ensureSsl runs before each
 * connection, and HTTPS connections get HttpClient.hostnameVerifier. Connect and read time out
 * after 15 s and 25 s, and an opened connection is disconnected in the finally block.
 */
package com.obvivex.analyticssdk.network;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetchTask implements Runnable {
    public final String url;
    public final ResponseCallback callback;
    public final HttpClient api;

    public HttpFetchTask(HttpClient api, String url, ResponseCallback callback) {
        super();
        this.api = api;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL myurl = new URL(this.url);
            InputStream is;
            HttpClient.ensureSsl();
            // Lower-casing lets "HTTPS" match as well.
            if (myurl.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
                HttpsURLConnection httpsConn = (HttpsURLConnection) myurl
                        .openConnection();
                httpsConn.setHostnameVerifier(HttpClient.hostnameVerifier);
                conn = httpsConn;

            } else {
                conn = (HttpURLConnection) myurl.openConnection();
            }
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(25000);
            int n;
            is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while ((n = bis.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bis.close();
            is.close();
            // The bytes are decoded with the platform default charset.
            String resp = out.toString();

            if (callback != null) {
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess(resp);
                } else {
                    callback.onHttpError(code, conn.getResponseMessage());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onException(e.getMessage());
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
