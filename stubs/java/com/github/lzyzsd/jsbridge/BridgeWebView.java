/*
 * Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge, not served on Maven Central): a WebView
 * that lets the page and the app call each other's named handlers. The page gets window.WebViewJavascriptBridge
 * with callHandler(name, data, callback) and registerHandler(name, fn); its calls reach the handler the app
 * registered under that name (else the default handler), and the handler's reply goes back to the page's
 * callback. callHandler() here calls a handler the page registered and hands its reply to the app; calls
 * made before the first page has finished loading wait for it, as the page's handlers are not there yet.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    /**
     * The page object lacks the library's init and send, so a page that calls them gets a
     * TypeError.
     */
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}"
            + NATIVE + ".send(name||'',typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_fromNative:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];"
            + "if(c)c(m.responseData);return;}var h=hs[m.handlerName];if(h)h(m.data,function(r){"
            + NATIVE + ".reply(m.callbackId,r==null?'':String(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private long callbackCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Messages to the page before its first load finished; null once sent. */
    private List<JSONObject> startupMessages = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadUrl(BRIDGE_JS);
                List<JSONObject> waiting = startupMessages;
                startupMessages = null;
                if (waiting != null) {
                    for (JSONObject message : waiting) {
                        sendToPage(message);
                    }
                }
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler; its reply, if any, goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String callbackId = "";
        if (responseCallback != null) {
            callbackId = "java_" + (++callbackCount);
            responseCallbacks.put(callbackId, responseCallback);
        }
        JSONObject message = message("handlerName", handlerName, "data", data, "callbackId", callbackId);
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            sendToPage(message);
        }
    }

    /** A message from the page: runs the named handler (or the default one), replies under callbackId. */
    void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        CallBackFunction reply = callbackId == null || callbackId.isEmpty() ? responseData -> { }
                : responseData -> sendToPage(message("responseId", callbackId, "responseData", responseData));
        handler.handler(data, reply);
    }

    /** The page's reply to a callHandler. */
    void onPageReply(String callbackId, String data) {
        CallBackFunction callback = responseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    private void sendToPage(JSONObject message) {
        String js = "javascript:WebViewJavascriptBridge._fromNative(" + message + ");";
        handler.post(() -> loadUrl(js));
    }

    private static JSONObject message(String... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
        } catch (org.json.JSONException ignored) {
            // keys are never null
        }
        return json;
    }

    private class NativeReceiver {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            handler.post(() -> dispatch(handlerName, data, callbackId));
        }

        @JavascriptInterface
        public void reply(String callbackId, String data) {
            handler.post(() -> onPageReply(callbackId, data));
        }
    }
}
