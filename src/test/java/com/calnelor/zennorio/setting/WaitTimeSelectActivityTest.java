/*
 * Follows the idle wait time from the settings row into WaitTimeSelectActivity, picks the first
 * option, and checks that four things agree on the new value. These are
 * GlobalConfig.timeoutMillis, the check icons, the user config saved on the ApiServer, and the
 * label on a freshly built SettingActivity. The server starts in a field initializer, so each test
 * instance gets its own. tearDown puts timeoutMillis back to 300 because GlobalConfig is shared
 * between tests.
 */
package com.calnelor.zennorio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import app.activity.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The idle wait time, chosen from the settings and saved with the user's settings. */
@RunWith(RobolectricTestRunner.class)
public class WaitTimeSelectActivityTest {

    ApiServer server = StartApp.startServer();

    @After
    public void tearDown() {
        GlobalConfig.getInstance().timeoutMillis = 300;
        server.stop();
    }

    @Test
    public void chosenWaitTimeIsSavedAndShown() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE)
                .edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.id_wait_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        WaitTimeSelectActivity activity = Robolectric.buildActivity(WaitTimeSelectActivity.class, next).setup().get();
        activity.binding.executePendingBindings();
        // 5 minutes is the default choice
        assertEquals(View.VISIBLE, activity.binding.secondIcon.getVisibility());

        activity.binding.firstOption.performClick();
        // The choice is saved through the server, so the test waits until the shared config holds
        // 900. The settings screen later shows this as 15分钟, since 900 / 60 = 15 minutes.
        AuthAccountActivityTest.await(() -> GlobalConfig.getInstance().timeoutMillis == 900);
        // The icons change through data binding, so pending bindings are executed before their
        // visibility is read.
        activity.binding.executePendingBindings();
        assertEquals(View.VISIBLE, activity.binding.firstIcon.getVisibility());
        assertEquals(View.GONE, activity.binding.secondIcon.getVisibility());
        // The server keeps the user's config as a JSON string, so the check looks for the
        // stand_by_time field inside that text instead of parsing it.
        assertTrue(server.data.getAsJsonObject("user").get("config").getAsString().contains("\"stand_by_time\":900"));

        // A new SettingActivity reads the saved value afresh, which shows the choice outlives the
        // selection screen.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.executePendingBindings();
        assertEquals("15分钟", settings.binding.waitTimeText.getText().toString());
    }
}
