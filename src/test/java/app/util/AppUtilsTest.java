/*
 * Checks, under Robolectric, the AppUtils behaviour that other screens depend on: login state read
 * from stored preferences, the static call-time throttle, relative and clock-style time text, and
 * the install intent VersionUpdateCallback builds for a downloaded APK. The throttle test resets
 * the static lastCallTime itself before it asserts anything. The install test clears
 * FileProvider's static folder cache both before and after it runs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.cache.CacheSizeUtil;
import app.personal.VersionUpdateCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AppUtils rules that screens rest on: login state, the refresh throttle, relative times, the update's install. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void loginStateFollowsTheTokenTheLoginStoresAndClearUserPrefsLogsOut() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no token stored, so the user counts as logged out before
        // anything is written.
        assertFalse(AppUtils.isLoggedIn(context));
        AppUtils.putStringPref(context, "user_token", "tk-u1001");
        AppUtils.INSTANCE.putLongPref(context, "user_id", 1001L);
        AppUtils.putStringPref(context, "cookie_value", "sid=1");
        // Token, user id and cookie are the values a login stores; once they are present the user
        // counts as logged in.
        assertTrue(AppUtils.isLoggedIn(context));

        AppUtils.clearUserPrefs();
        assertFalse(AppUtils.isLoggedIn(context));
        // Afterwards the id reads back as 0 rather than the -1 default, and the cookie as an empty
        // string rather than null. So clearing writes blank values instead of removing the keys.
        assertEquals(0L, AppUtils.getLongPref(context, "user_id", -1L));
        assertEquals("", AppUtils.getStringPref(context, "cookie_value", null));
    }

    @Test
    public void isIntervalPassedLetsOneCallThroughPerInterval() {
        // With lastCallTime at zero, the current time is far past any interval, so the first call
        // passes and records the time.
        AppUtils.lastCallTime = 0;
        assertTrue(AppUtils.isIntervalPassed(7000L));
        // The second call comes within the same 7000 ms of the time just recorded, so it is
        // refused.
        assertFalse(AppUtils.isIntervalPassed(7000L));
        // intervals under a second count as one second
        assertFalse(AppUtils.isIntervalPassed(0L));
    }

    @Test
    public void relativeTimeShowsJustNowUnderFiveMinutesThenWithinAnHour() {
        long now = System.currentTimeMillis();
        // 60 s ago is under five minutes, which gives the "just now" text; 30 minutes ago gives
        // the "within an hour" text.
        assertEquals("刚刚", AppUtils.formatTime(now - 60_000L));
        assertEquals("1小时内", AppUtils.formatTime(now - 30 * 60_000L));
        // With false, 3725 is printed as zero-padded hours, minutes and seconds: 3725 = 3600 + 120
        // + 5, which gives 01:02:05.
        assertEquals("01:02:05", AppUtils.formatTime(3725, false));
    }

    /** FileProvider keeps the folders of the first test that asks it, and each test has folders of its own. */
    static void forgetFileProviderFolders() throws Exception {
        // sCache is a private static map, so it is reached by reflection. Clearing it makes the
        // next getUriForFile read the provider paths again for this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aDownloadedUpdateGoesToTheInstallerThroughTheFileProvider() throws Exception {
        // The cache is also cleared in finally, so the folders this test resolves do not carry
        // into later tests.
        forgetFileProviderFolders();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The file is written under CacheSizeUtil.downloadDir, which the provider maps to the
            // "download" path segment asserted below.
            File apk = new File(CacheSizeUtil.downloadDir, "update.apk");
            Files.write(apk.toPath(), new byte[] {1, 2, 3});
            new VersionUpdateCallback(activity, new AlertDialog.Builder(activity).show(), new TextView(activity), new ProgressBar(activity))
                    .onDownloaded(apk.getAbsolutePath());
            // The test runs on the main thread, so runOnUiThread has already run the install step
            // and recorded the started intent.
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("content://com.calnelor.cloudpc.fileProvider/download/update.apk", install.getData().toString());
            // Without the read grant, the installer could not open the content URI.
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            forgetFileProviderFolders();
        }
    }
}
