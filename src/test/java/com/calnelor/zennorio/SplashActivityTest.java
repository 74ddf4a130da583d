package com.calnelor.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cj.mobile.t.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the clock until the splash's ad container shows something; returns what it shows. */
    private static String shownAd(SplashActivity splash) throws InterruptedException {
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void splashShowsTheAggregatorsAdThenOpensTheMainScreen() throws Exception {
        ApiServer server = StartApp.startServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals("Ad beizi-splash", shownAd(splash));
            Intent next = StartApp.nextStarted(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutTheAdConfigurationBeiZisOwnAdShowsAndTheSplashGoesOn() throws Exception {
        AdConfig.host = "http://127.0.0.1:1/";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Ad beizi-splash", shownAd(splash));
        Intent next = StartApp.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAdClosingWhileTheSplashIsAwayOpensTheMainScreenOnlyOnReturn() throws Exception {
        AdConfig.host = "http://127.0.0.1:1/";
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shownAd(controller.get());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
