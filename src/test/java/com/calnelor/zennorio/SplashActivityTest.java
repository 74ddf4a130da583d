/*
 * Drives SplashActivity and the CJSplash ad loader under Robolectric against the local ApiServer.
 * It checks that an ad shows, that the main screen opens afterwards, that startup configuration is
 * applied, and that the user-policy dialog gates all of this. The main-looper clock is advanced by
 * hand with idleFor, and the helpers poll until views or started activities appear. Several tests
 * point AdConfig.host at loopback port 1, where nothing listens, so the splash runs without its ad
 * configuration.
 */
package com.calnelor.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.core.utils.ReportInfoHelper;
import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.activity.GlobalConfig;
import app.util.AppUtils;
import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the clock until the splash's ad container shows something; returns what it shows. */
    private static String shownAd(SplashActivity splash) throws InterruptedException {
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        // Polls for at most 100 rounds of 100 ms of looper time. If the container is still empty
        // after that, getChildAt(0) is null and the cast line throws, which fails the test.
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives other threads time to post their results; idleFor only advances
            // the main looper.
            Thread.sleep(5);
        }
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    /** A splash started after the user agreed to the user policy. */
    private static ActivityController<SplashActivity> agreedSplash() {
        // The agreement is stored before the activity is built, so onCreate goes straight to the
        // ad and skips the policy dialog.
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), SplashActivity.POLICY_AGREED, true);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void splashShowsTheAggregatorsAdThenOpensTheMainScreen() throws Exception {
        ApiServer server = StartApp.startServer();
        // It is zeroed first, so the later check for 1 shows that the startup configuration from
        // the server set it.
        GlobalConfig.getInstance().gamepadEnabled = 0;
        try {
            SplashActivity splash = agreedSplash().get();
            assertEquals("Ad beizi-splash", shownAd(splash));
            assertEquals(1, GlobalConfig.getInstance().gamepadEnabled);
            // The server runs on loopback, so the client IP reported back is 127.0.0.1.
            assertEquals("127.0.0.1", ReportInfoHelper.INSTANCE.clientIp);
            Intent next = StartApp.nextStarted(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // MiniGameMapUtils holds a static map; nulling it keeps this test's map out of later
            // tests.
            MiniGameMapUtils.INSTANCE.setMiniGameMap(null);
            server.stop();
        }
    }

    /** A load started again while the last one's source is still out: only the new round's source counts. */
    @Test
    public void aNewLoadWhileTheLastIsPendingCountsOnlyItsOwnRound() throws Exception {
        ApiServer server = StartApp.startServer();
        AdConfig.gdtInit = true; // a network whose stand-in never fills: the source times out
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // A one-element array lets the anonymous listener increment a count it cannot
            // reassign, because captured locals must be effectively final.
            int[] errors = new int[1];
            CJSplashListener listener = new CJSplashListener() {
                public void onLoad() { }
                public void onShow() { }
                public void onClick() { }
                public void onClose() { }
                public void onError(String code, String message) { errors[0]++; }
            };
            CJSplash splash = new CJSplash();
            splash.loadAd(activity, "gdt-splash", 1080, 1920, listener);
            // The second load starts only after the first reaches primaryIndex 1, so the first
            // round is still pending when it begins.
            StartApp.await(() -> splash.primaryIndex == 1);
            splash.loadAd(activity, "gdt-splash", 1080, 1920, listener);
            StartApp.await(() -> splash.primaryIndex == 1);
            // Three seconds of looper time lets any pending source timeout fire. A count of
            // exactly one means only the newest round reported its error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(1, errors[0]);
        } finally {
            AdConfig.gdtInit = false;
            server.stop();
        }
    }

    @Test
    public void withoutTheAdConfigurationBeiZisOwnAdShowsAndTheSplashGoesOn() throws Exception {
        // Nothing listens on port 1, so the configuration request fails and the splash falls back
        // to its own ad.
        AdConfig.host = "http://127.0.0.1:1/";
        SplashActivity splash = agreedSplash().get();
        assertEquals("Ad beizi-splash", shownAd(splash));
        Intent next = StartApp.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAdClosingWhileTheSplashIsAwayOpensTheMainScreenOnlyOnReturn() throws Exception {
        AdConfig.host = "http://127.0.0.1:1/";
        ActivityController<SplashActivity> controller = agreedSplash();
        shownAd(controller.get());
        // The activity is paused right after the ad shows. Five seconds of looper time then pass
        // with no navigation, so the move to the main screen waits for a resume.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        controller.resume();
        // After the resume, idling delivers the deferred navigation to MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserPolicyComesFirstAndOnceAgreedIsNotAskedAgain() throws Exception {
        AdConfig.host = "http://127.0.0.1:1/";
        File record = tmp.newFile();
        // The yokaplayer.record property sends the player's recorded calls to a temporary file, so
        // the test can look for globalInit.
        System.setProperty("yokaplayer.record", record.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Ten seconds pass with the dialog still open, and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // the player's init waits for the agreement too
        assertFalse(new String(Files.readAllBytes(record.toPath())).contains("globalInit"));
        // Agreeing runs the player's global init and then continues to the main screen.
        policy.findViewById(R.id.id_agree).performClick();
        assertTrue(new String(Files.readAllBytes(record.toPath())).contains("globalInit"));
        assertEquals(MainActivity.class.getName(), StartApp.nextStarted(splash).getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch shows no new dialog: the latest dialog is still the first one, because
        // the agreement was stored.
        assertSame(policy, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), StartApp.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void refusingTheUserPolicyLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancel finishes the splash without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
