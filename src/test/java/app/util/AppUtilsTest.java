/*
 * Checks the AppUtils rules under Robolectric: the login flag follows the stored user token,
 * clearUserPrefs wipes what the login stored, isIntervalPassed throttles calls through the static
 * lastCallTime, and formatTime turns timestamps and second counts into display text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AppUtils rules that screens rest on: login state, the refresh throttle, relative times. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void loginStateFollowsTheTokenTheLoginStoresAndClearUserPrefsLogsOut() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isLoggedIn(context));
        AppUtils.putStringPref(context, "user_token", "tk-u1001");
        AppUtils.INSTANCE.putLongPref(context, "user_id", 1001L);
        AppUtils.putStringPref(context, "cookie_value", "sid=1");
        assertTrue(AppUtils.isLoggedIn(context));

        AppUtils.clearUserPrefs();
        assertFalse(AppUtils.isLoggedIn(context));
        // After clearUserPrefs the reads expect stored blanks: 0 for the id rather than the -1
        // default, and an empty cookie rather than the null default.
        assertEquals(0L, AppUtils.getLongPref(context, "user_id", -1L));
        assertEquals("", AppUtils.getStringPref(context, "cookie_value", null));
    }

    @Test
    public void isIntervalPassedLetsOneCallThroughPerInterval() {
        // lastCallTime is static and outlives other tests, so it is zeroed to let the first call
        // through as it would in a new process.
        AppUtils.lastCallTime = 0;
        assertTrue(AppUtils.isIntervalPassed(7000L));
        // The first call has just set lastCallTime, so a second call within the same 7000 ms is
        // refused.
        assertFalse(AppUtils.isIntervalPassed(7000L));
        // intervals under a second count as one second
        assertFalse(AppUtils.isIntervalPassed(0L));
    }

    @Test
    public void relativeTimeShowsJustNowUnderFiveMinutesThenWithinAnHour() {
        long now = System.currentTimeMillis();
        // One minute ago is under the five-minute threshold; thirty minutes ago is past it but
        // still within the hour.
        assertEquals("刚刚", AppUtils.formatTime(now - 60_000L));
        assertEquals("1小时内", AppUtils.formatTime(now - 30 * 60_000L));
        // With false, 3725 is read as a count of seconds: 3600 + 120 + 5 gives 01:02:05.
        assertEquals("01:02:05", AppUtils.formatTime(3725, false));
    }
}
