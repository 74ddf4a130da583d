/*
 * Tests the SMS-code step of account cancellation in LogoutCheckActivity against a local
 * ApiServer. setUp stores a signed-in user with a phone in "cloud_game_pref" before building the
 * activity, because the screen reads that phone to show a masked copy. A correct code followed by
 * the confirm button must clear the stored token and then, after a delay, move to MainActivity. A
 * short or wrong code must leave the token in place.
 */
package com.calnelor.zennorio.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account cancellation, step 2: the SMS code, then the destroy request. */
@RunWith(RobolectricTestRunner.class)
public class LogoutCheckActivityTest {

    ApiServer server;
    SharedPreferences prefs;
    LogoutCheckActivity activity;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").putString("user_phone", "13800000000").commit();
        activity = Robolectric.buildActivity(LogoutCheckActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Feeds the code into the view's hidden EditText one character per setText, as key presses
     * would arrive. Unlike the youth-mode helper, it does not advance the looper.
     */
    void type(String code) {
        for (char c : code.toCharArray()) {
            activity.codeView.editText.setText(String.valueOf(c));
        }
    }

    @Test
    public void cancelWithCodeEndsSignedOutOnMain() throws Exception {
        // The phone saved in setUp is shown with its middle four digits masked.
        assertEquals("为了您的账号安全，验证码已发送至手机138****0000",
                ((android.widget.TextView) activity.findViewById(R.id.id_phone_text)).getText().toString());
        type(server.data.get("sms_code").getAsString());
        activity.confirmButton.performClick();
        LoginActivityTest.await(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the looper by 1.5 s, so work the screen posts with a delay after the toast runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("", prefs.getString("user_token", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortOrWrongCodeIsRefused() throws Exception {
        // Three digits are refused locally with a prompt for a six-digit code, before any request.
        type("123");
        activity.confirmButton.performClick();
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        // The view still holds "123", so these digits make "123999". That code passes the local
        // length check and is then refused by the server.
        type("999");
        activity.confirmButton.performClick();
        LoginActivityTest.await(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code clears the boxes and leaves the user signed in.
        assertEquals("", activity.codeView.getEditContent());
        assertEquals("tk-u1001", prefs.getString("user_token", ""));
    }
}
