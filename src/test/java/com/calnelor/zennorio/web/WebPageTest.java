package com.calnelor.zennorio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.bridge.JsBridgeHandler;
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
        new PrivacyPolicySpan(host).onClick(null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        BaseWebViewActivity policy = Robolectric.buildActivity(BaseWebViewActivity.class, opened).setup().get();
        assertEquals("Privacy Policy", policy.pageTitleView.getText().toString());
        assertEquals(server.baseUrl() + "web/policy", shadowOf(policy.webView).getLastLoadedUrl());

        ShareBean bean = new ShareBean();
        bean.shareTitle = "Help";
        String url = server.baseUrl() + "web/userpolicy";
        bean.shareUrl = url;
        BaseWebViewActivity.launch(host, "Help", url, bean);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        page.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.sharePopup.isShowing());
        RecyclerView platforms = page.sharePopup.contentView.findViewById(R.id.rv_platform_list);
        assertEquals(2, platforms.getAdapter().getItemCount());
        assertEquals(url + "?share=true", page.sharePopup.shareBean.shareUrl);
    }

    static String call(String method, String param) {
        return "{\"method\":\"" + method + "\",\"param\":" + param + "}";
    }

    @Test
    public void theExchangePageHandlerShowsMessagesAndOpensTheLogin() {
        // exchange page: a message is shown, the login is opened
        ExchangeTimeActivity exchange = Robolectric.buildActivity(ExchangeTimeActivity.class).setup().get();
        assertEquals(server.baseUrl() + "web/exchange", shadowOf(exchange.webView).getLastLoadedUrl());
        JsBridgeHandler exchangeHandler = new JsBridgeHandler(exchange);
        exchangeHandler.handler(call("showMessage", "{\"message\":\"Code taken\"}"), data -> { });
        assertEquals("Code taken", ShadowToast.getTextOfLatestToast());
        exchangeHandler.handler(call("startLogin", "{}"), data -> { });
        assertEquals(LoginActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());

    }
}
