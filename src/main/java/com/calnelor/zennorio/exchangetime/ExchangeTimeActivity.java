/*
 * Opens the exchange-code web page in a bridge web view, with a native back button and title, and
 * hands the page's native calls to JsBridgeHandler.
 */
package com.calnelor.zennorio.exchangetime;

import android.os.Bundle;
import android.widget.TextView;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import app.bridge.BackKeyListener;
import app.bridge.JsBridgeHandler;
import app.network.ApiClient;
import app.util.AppUtils;

/**
 * 兑换时长: the exchange-code page; its script shows messages and asks for the login through
 * JsBridgeHandler.
 */
public class ExchangeTimeActivity extends BaseActivity {
    public BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_time);
        findViewById(R.id.id_back).setOnClickListener(v -> finish());
        TextView titleText = findViewById(R.id.id_page_text);
        titleText.setText(R.string.exchange_time_title);
        webView = findViewById(R.id.web_view);
        // Key events on the web view go to BackKeyListener, which is given this activity.
        webView.setOnKeyListener(new BackKeyListener(this));
        // Runs before loadUrl, so whatever it sets up is in place for the first page request.
        AppUtils.syncCookie(webView);
        // Registered before the page loads, so the script can call webCallNativeMethod as soon as
        // it starts.
        webView.registerHandler("webCallNativeMethod", new JsBridgeHandler(this));
        webView.loadUrl(ApiClient.webBaseUrl + "exchange");
    }
}
