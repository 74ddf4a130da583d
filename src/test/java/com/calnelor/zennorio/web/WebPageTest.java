/*
 * Checks the app's web pages under Robolectric against a local ApiServer. A privacy-policy span
 * opens BaseWebViewActivity at the server's policy page, and a launched help page's share button
 * shows a popup that lists platforms. The exchange page's redemption is replayed over HTTP with
 * the session cookie the app stored. Robolectric's WebView runs no script, so redeem sends the
 * page's request itself, and JsBridgeHandler is fed the JSON messages the page would send, which
 * call builds.
 */
package com.calnelor.zennorio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.bridge.JsBridgeHandler;
import app.network.ApiClient;
import app.webview.PrivacyPolicySpan;

/** The web pages and the exchange page's JS bridge handler. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWebPageOpensWithItsTitleAndSharesToThePlatforms() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The clicked view is passed as null; the span starts an activity from host, and the
        // Intent it recorded is then used to build BaseWebViewActivity.
        new PrivacyPolicySpan(host).onClick(null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        BaseWebViewActivity policy = Robolectric.buildActivity(BaseWebViewActivity.class, opened).setup().get();
        assertEquals("Privacy Policy", policy.pageTitleView.getText().toString());
        // The loaded URL is the server's base URL plus web/policy, so the page is pointed at this
        // test's server.
        assertEquals(server.baseUrl() + "web/policy", shadowOf(policy.webView).getLastLoadedUrl());

        ShareBean bean = new ShareBean();
        bean.shareTitle = "Help";
        String url = server.baseUrl() + "web/userpolicy";
        bean.shareUrl = url;
        BaseWebViewActivity.launch(host, "Help", url, bean);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        page.shareButton.performClick();
        // Idling the main looper runs any work the click posted before the popup is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.sharePopup.isShowing());
        RecyclerView platforms = page.sharePopup.contentView.findViewById(R.id.rv_platform_list);
        assertEquals(2, platforms.getAdapter().getItemCount());
        // The popup's bean holds the URL passed to launch with ?share=true appended:
        // .../web/userpolicy becomes .../web/userpolicy?share=true.
        assertEquals(url + "?share=true", page.sharePopup.shareBean.shareUrl);
    }

    /**
     * param is inserted unquoted, so callers pass JSON text such as {} or an object; method is
     * wrapped in quotes, giving {"method":"startLogin","param":{}}.
     */
    static String call(String method, String param) {
        return "{\"method\":\"" + method + "\",\"param\":" + param + "}";
    }

    /** The exchange page's call as its script sends it, with the cookie the app set for its web pages. */
    JsonObject redeem(String code, String cookie) throws Exception {
        // setDoOutput makes this a POST of the form body code=<code>; reading the input stream
        // sends the request and returns the server's JSON answer.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "web/api/exchange").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("Cookie", cookie);
        http.getOutputStream().write(("code=" + code).getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void aListedCodeIsRedeemedOnceOnTheExchangePage() throws Exception {
        // signed in: the app's first call brings the session cookie, which the exchange page gets
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        // execute() runs the call synchronously on the test thread, so the session cookie is
        // stored before the exchange page is built and the cookie is read.
        ApiClient.ApiClientHolder.instance.getService().getUserCoins("u1001").execute();
        ExchangeTimeActivity exchange = Robolectric.buildActivity(ExchangeTimeActivity.class).setup().get();
        assertEquals(server.baseUrl() + "web/exchange", shadowOf(exchange.webView).getLastLoadedUrl());
        // The cookie is read for the same API URL that redeem posts to.
        String cookie = CookieManager.getInstance().getCookie(server.baseUrl() + "web/api/exchange");

        // Robolectric's WebView runs no script: the page's call is made here
        JsonObject duration = server.data.getAsJsonObject("user").getAsJsonObject("duration");
        int before = duration.get("dur_num").getAsInt();
        // Code 0 means the redemption succeeded, and dur_num grows by 3600 from its earlier value.
        assertEquals(0, redeem("ZR60TIME", cookie).get("code").getAsInt());
        assertEquals(before + 3600, duration.get("dur_num").getAsInt());
        JsonObject again = redeem("ZR60TIME", cookie);
        // Redeeming the same code again answers 3402 and an unknown code answers 3401; dur_num
        // stays at before + 3600, so neither failed call added time.
        assertEquals(3402, again.get("code").getAsInt());
        assertEquals(3401, redeem("NOSUCHCODE", cookie).get("code").getAsInt());
        assertEquals(before + 3600, duration.get("dur_num").getAsInt());

        // the page shows the answer through the app's handler, and opens the login
        JsBridgeHandler exchangeHandler = new JsBridgeHandler(exchange);
        // The repeat's msg text is passed through showMessage and comes back as a toast; the
        // callback is an empty lambda because only the toast and the started activity are checked.
        exchangeHandler.handler(call("showMessage", "{\"message\":\"" + again.get("msg").getAsString() + "\"}"), data -> { });
        assertEquals("Code ZR60TIME has been used", ShadowToast.getTextOfLatestToast());
        exchangeHandler.handler(call("startLogin", "{}"), data -> { });
        assertEquals(LoginActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }
}
