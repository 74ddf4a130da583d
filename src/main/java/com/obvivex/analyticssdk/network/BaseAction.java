/*
 * Subclasses supply the URL, fill params or body in setParams, and read the parsed reply in
 * handleData. send starts a new thread that runs request and then notifies every observer with the
 * returned state, so observers run on that thread, not the caller's. request builds the URL, opens
 * the connection with 15 s connect and 25 s read timeouts, writes the body for POST, and parses
 * the reply into resultCode, message and result before handleData sees it.
 */
package com.obvivex.analyticssdk.network;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

import javax.net.ssl.HttpsURLConnection;

/**
 * One request to the analytics server, sent on its own thread. requestMode 1 is a GET with params
 * as the query, 2 a POST of body (the binary packet). The server answers JSON {code, message};
 * observers are then told 0 when the request went through, -1 when it did not.
 */
public abstract class BaseAction extends Observable {
    public final Context context;
    public final int type;
    public int requestMode;
    public Map<String, String> params = new LinkedHashMap<>();
    public byte[] body;
    /**
     * Stays -1 unless a reply is parsed, so a failed connection reads as an error code.
     */
    public int resultCode = -1;
    public String message;
    public Object result;

    public BaseAction(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public abstract void setParams(Object... params);

    public abstract void handleData(JSONObject data) throws Exception;

    public abstract String getUrl();

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int state = request();
                // setChanged is required because Observable.notifyObservers does nothing unless
                // the changed flag is set.
                setChanged();
                notifyObservers(state);
            }
        }).start();
    }

    private int request() {
        HttpURLConnection conn = null;
        try {
            String url = getUrl();
            // For example, params {key=a b, expire=10} give "?key=a+b&expire=10"; values are
            // URL-encoded, keys are not.
            if (requestMode == 1 && !params.isEmpty()) {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                url += query;
            }
            HttpClient.ensureSsl();
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(HttpClient.hostnameVerifier);
            }
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(25000);
            // Any mode other than 2, including 1 and the default 0, leaves the method at GET.
            if (requestMode == 2) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                out.write(body == null ? new byte[0] : body);
                out.close();
            }
            // A non-200 status fails before any body is read, and message then holds the HTTP
            // reason phrase.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                message = conn.getResponseMessage();
                return -1;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads to end of stream in 1 KB chunks; the whole reply is held in memory before
            // parsing.
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            in.close();
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            // A reply without a code counts as -1, so it reaches onError even though the state is
            // 0.
            resultCode = json.optInt("code", -1);
            message = json.optString("message");
            result = json;
            // handleData runs after the fields are set so it can read getResultCode. If it throws,
            // the catch turns the whole request into state -1.
            handleData(json);
            return 0;
        } catch (Exception e) {
            Log.w("AnalyticsSdk", "request failed: " + e);
            // String.valueOf gives the text "null" when the exception has no message.
            message = String.valueOf(e.getMessage());
            return -1;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
