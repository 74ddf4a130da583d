/*
 * Builds SettingActivity with a session and checks what its rows show and do. The certification
 * and youth-mode labels follow the user_cert preference and GlobalConfig.frameRate. The clear row
 * empties the cache folder and resets the size label. The logout row blanks the stored token and
 * user code and finishes the activity. No ApiServer is started here, so these paths work from
 * local state only.
 */
package com.calnelor.zennorio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.login.RealCertActivity;

import app.activity.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen: the states it shows, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        // commit writes the session synchronously, so it is in place before any activity is built.
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Binding updates are deferred to the next frame. Executing them now makes the text views
        // current before the assertions read them.
        activity.binding.executePendingBindings();
        return activity;
    }

    @Test
    public void showsCertAndYouthStates() {
        SettingActivity activity = start();
        // 未认证 and 未开启 are the not-certified and off labels shown by default.
        assertEquals("未认证", activity.binding.certStateText.getText().toString());
        assertEquals("未开启", activity.binding.juvenileText.getText().toString());

        prefs.edit().putBoolean("user_cert", true).commit();
        // frameRate is a field on a shared singleton. Setting it to 1 turns the youth label to on
        // for the second activity, and it is put back to 0 afterwards so later tests see the
        // default.
        GlobalConfig.getInstance().frameRate = 1;
        activity = start();
        assertEquals("已认证", activity.binding.certStateText.getText().toString());
        assertEquals("已开启", activity.binding.juvenileText.getText().toString());
        GlobalConfig.getInstance().frameRate = 0;
        // the cert row opens the certification, locked for a certified user
        activity.findViewById(R.id.id_cert_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealCertActivity.class.getName(), next.getComponent().getClassName());
        // The certification screen receives isCertified true for a user whose user_cert preference
        // is set.
        assertTrue(next.getBooleanExtra("isCertified", false));
    }

    @Test
    public void clearCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1048576 bytes is exactly 3 MiB, which the size label prints with two decimals as
            // 3.00M.
            out.write(new byte[3 * 1048576]);
        }
        SettingActivity activity = start();
        assertEquals("3.00M", activity.binding.cacheSizeText.getText().toString());
        // Clearing runs on the click itself: the file is gone right afterwards, and only the
        // binding needs flushing before the label reads 0.00M.
        activity.findViewById(R.id.id_clear_layout).performClick();
        assertFalse(cached.exists());
        activity.binding.executePendingBindings();
        assertEquals("0.00M", activity.binding.cacheSizeText.getText().toString());
    }

    @Test
    public void logoutEndsTheSession() {
        SettingActivity activity = start();
        activity.findViewById(R.id.id_logout_layout).performClick();
        // getString falls back to "", so these checks pass whether logout removed the keys or
        // blanked them.
        assertEquals("", prefs.getString("user_token", ""));
        assertEquals("", prefs.getString("user_code", ""));
        assertTrue(activity.isFinishing());
    }
}
