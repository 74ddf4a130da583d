/*
 * Tests LoginActivity's phone and SMS-code sign-in with Robolectric, against an ApiServer started
 * before each test. Asking for a code first shows LoginVerifyDialog, and the test checks that the
 * dialog's web page is served by that server. The test then hands JsVerifyMessageHandler the
 * message the page would post; this marks the captcha as passed, closes the dialog and lets the
 * SMS request go out. Logging in with the server's code must finish the activity and store the
 * token, user code and phone in "cloud_game_pref". The other login tests reuse await from here.
 */
package com.calnelor.zennorio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import app.account.verify.JsVerifyMessageHandler;
import app.account.verify.LoginVerifyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** Phone + SMS code login against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    ApiServer server;
    LoginActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        prefs = activity.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies come to it, as on a device). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void loginWithCode() throws Exception {
        activity.phoneInput.setText("13800000000");
        click(R.id.tv_send_code);
        // the slide check comes first; the page reports a pass to the dialog's bridge handler
        LoginVerifyDialog dialog = (LoginVerifyDialog) ShadowDialog.getLatestDialog();
        // the captcha page the dialog loads is served
        String page = shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The dialog loads the captcha page from the server's base URL, so a real HTTP request to
        // that URL must answer 200.
        assertEquals(server.baseUrl() + "web/verification?version=2", page);
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        // Sends a slide-check result with code 100 and session, token and sig values, in the shape
        // the page posts through the bridge. A null second argument is enough for this handler
        // here.
        new JsVerifyMessageHandler(dialog).handler("{\"method\":\"getSlideData\",\"param\":{\"code\":100,"
                + "\"data\":{\"sessionId\":\"s1\",\"token\":\"t1\",\"sig\":\"g1\"}}}", null);
        assertTrue(activity.captchaPassed);
        assertFalse(dialog.isShowing());
        // The "code sent" toast appears only after the server replies, so the test waits for it.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // The code is read from the server's data, so the test does not depend on its value.
        activity.codeInput.setText(server.data.get("sms_code").getAsString());
        click(R.id.tv_login);
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The stored token must be the one the server holds for this user.
        assertEquals(server.data.getAsJsonObject("user").get("token").getAsString(), prefs.getString("user_token", ""));
        assertEquals("u1001", prefs.getString("user_code", ""));
        assertEquals("13800000000", prefs.getString("user_phone", ""));
    }

    @Test
    public void emptyFieldsAndWrongCodeAreRefused() throws Exception {
        // With no phone number, sending is refused locally with a prompt to enter the phone.
        click(R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.phoneInput.setText("13800000000");
        // With a phone but no code, login is refused before any request, with a prompt for the
        // code.
        click(R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        activity.codeInput.setText("000000");
        click(R.id.tv_login);
        // A wrong code is rejected by the server with the toast "wrong code", and no token is
        // stored.
        await(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("user_token", ""));
    }
}
