/*
 * Tests RealCertActivity's real-name form against a local ApiServer with a signed-in user. start
 * builds the activity with an "isCertified" extra and flushes data binding, so the views are
 * filled before the test reads them. The same screen submits a certification and, when opened as
 * certified, shows the stored details locked. tipText acts as the submit button and is enabled
 * only when both inputs look valid.
 */
package com.calnelor.zennorio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealCertActivityTest {

    ApiServer server;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passes certified through the "isCertified" extra and runs the pending bindings, so the test
     * reads filled views.
     */
    RealCertActivity start(boolean certified) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealCertActivity.class).putExtra("isCertified", certified);
        RealCertActivity activity = Robolectric.buildActivity(RealCertActivity.class, intent).setup().get();
        activity.binding.executePendingBindings();
        return activity;
    }

    @Test
    public void certifyThenShowCertified() throws Exception {
        RealCertActivity activity = start(false);
        // idInput holds the name, nameInput the ID number (the code's own mapping)
        activity.binding.idInput.setText("张三");
        activity.binding.nameInput.setText("110101200001011234");
        assertTrue(activity.binding.tipText.isEnabled());
        // Once the server replies, submitting must store user_cert as true in the preferences and
        // finish the screen with a success toast.
        activity.binding.tipText.performClick();
        LoginActivityTest.await(activity::isFinishing);
        assertTrue(prefs.getBoolean("user_cert", false));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // opened as certified: the inputs are locked and filled from the server
        RealCertActivity certified = start(true);
        // The locked inputs are filled from a server reply, so the test waits until the name field
        // is non-empty.
        LoginActivityTest.await(() -> certified.binding.idInput.length() > 0);
        assertFalse(certified.binding.idInput.isEnabled());
        assertEquals("张三", certified.binding.idInput.getText().toString());
    }

    @Test
    public void invalidInputIsRefused() throws Exception {
        RealCertActivity activity = start(false);
        // A name in Latin letters keeps submit disabled, even with an 18-character ID number.
        activity.binding.idInput.setText("Zhang");
        activity.binding.nameInput.setText("110101200001011234");
        assertFalse(activity.binding.tipText.isEnabled());
        activity.binding.idInput.setText("张三");
        // A 17-character ID number keeps submit disabled, even with a valid name.
        activity.binding.nameInput.setText("11010120000101123");
        assertFalse(activity.binding.tipText.isEnabled());

        // A one-character name is refused on click, with a toast asking for at least two
        // characters.
        activity.binding.idInput.setText("张");
        activity.binding.nameInput.setText("110101200001011234");
        activity.binding.tipText.performClick();
        assertEquals("姓名至少输入两个字符", ShadowToast.getTextOfLatestToast());
    }
}
