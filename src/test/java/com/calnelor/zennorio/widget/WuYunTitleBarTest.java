/*
 * Exercises the WuYunTitleBar header under Robolectric. It covers the unread badge, fed by the
 * server and by PointHolder events on EventBus; the search, message and task entries for a
 * signed-out user; and, when signed in, the mini game entry that takes the task's place and opens
 * a web page with a JavaScript bridge. Each bar registers with EventBus, so every test calls
 * unregisterEventBus before it ends. Tests that need a server start it and stop it themselves in
 * try/finally.
 */
package com.calnelor.zennorio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.search.SearchFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import app.model.PointHolder;

@RunWith(RobolectricTestRunner.class)
public class WuYunTitleBarTest {

    /** Signed in, the badge counts the unread service, platform and social messages; pushes add to it. */
    @Test
    public void messageBadgeCountsTheUnreadMessages() throws Exception {
        ApiServer server = StartApp.startServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            activity.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                    .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
            WuYunTitleBar bar = new WuYunTitleBar(activity, Robolectric.buildAttributeSet().build());
            TextView badge = bar.findViewById(R.id.tv_remind);
            // The count comes from the server in the background, so the loop idles the main looper
            // and sleeps 10 ms, up to 500 times (about 5 s), until the badge reads 3.
            for (int i = 0; i < 500 && !"3".contentEquals(badge.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("3", badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(View.VISIBLE, bar.groupSearch.getVisibility());

            // three read: the message centre posts the change
            EventBus.getDefault().post(new PointHolder(-3, 0));
            // No idling follows the post, so the bar handles the event during post: 3 − 3 = 0
            // unread and the badge is hidden.
            assertEquals(View.GONE, badge.getVisibility());
            // Unregistering stops this bar from receiving events that later tests post to the
            // default EventBus.
            bar.unregisterEventBus();
        } finally {
            server.stop();
        }
    }

    /** Search opens the search page for anyone; the other entries ask a signed-out user to sign in first. */
    @Test
    public void entriesOpenTheirPagesOrTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No token is stored in this test, so the bar sees a signed-out user.
        WuYunTitleBar bar = new WuYunTitleBar(activity, Robolectric.buildAttributeSet().build());
        bar.findViewById(R.id.v_search_gray_bg).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // Search opens FragmentContainerActivity with SearchFragment named in the FRAGMENT_NAME
        // extra, and no login is asked for first.
        assertEquals(SearchFragment.class.getName(), search.getStringExtra(FragmentContainerActivity.FRAGMENT_NAME));

        bar.findViewById(R.id.tv_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.tv_task).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.unregisterEventBus();
    }

    /**
     * Signed in, the mini game that the start-up list places on the home page takes the task's place in
     * the title bar; it opens the stand-in's page, and the page's bridge calls reach the app.
     */
    @Test
    public void theStartUpListsMiniGameOpensFromTheTitleBar() throws Exception {
        // With checkActivities on, Robolectric fails when an activity that is not in the manifest
        // is started, so the launches below must hit declared activities.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ApiServer server = StartApp.startServer();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                    .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
            Activity main = StartApp.launch();
            WuYunTitleBar bar = main.findViewById(R.id.wu_yun_bar);
            // With the mini game present, the task entry is GONE.
            assertEquals(View.GONE, bar.tvTask.getVisibility());
            bar.ivMiniGame.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(MiniGameFragment.class.getName(), opened.getStringExtra(FragmentContainerActivity.FRAGMENT_NAME));

            FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, opened).setup().get();
            MiniGameFragment game = (MiniGameFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
            String url = server.baseUrl() + "web/minigame";
            assertEquals(url, shadowOf(game.webView).getLastLoadedUrl());
            // A real HTTP request confirms that the server answers the page URL with 200.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
            // loaded, the page gets the user and the place it was opened from
            shadowOf(game.webView).getWebViewClient().onPageFinished(game.webView, url);
            shadowOf(Looper.getMainLooper()).idle();
            // The pattern needs initUserData, then u1001, then adv_type followed by non-word
            // characters, a 1 and one more non-word character, so a value such as 12 would not
            // match.
            assertTrue(shadowOf(game.webView).getLastLoadedUrl().matches(".*initUserData.*u1001.*adv_type\\W+1\\W.*"));
            // the page's "Close" button, as its script sends it through the bridge
            Object bridge = shadowOf(game.webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
            // The bridge is only reachable as an Object, so send is looked up by reflection;
            // setAccessible allows the call even if its class is not public.
            Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
            send.setAccessible(true);
            // The closeGameView message, once the main looper is idled, finishes the hosting page.
            send.invoke(bridge, "webCallNativeMethod", "{\"method\":\"closeGameView\",\"param\":{}}", "");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());
        } finally {
            StartApp.destroyAll();
            server.stop();
        }
    }
}
