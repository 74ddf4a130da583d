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
import com.calnelor.zennorio.search.SearchFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
            for (int i = 0; i < 500 && !"3".contentEquals(badge.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("3", badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(View.VISIBLE, bar.groupSearch.getVisibility());

            // three read: the message centre posts the change
            EventBus.getDefault().post(new PointHolder(-3, 0));
            assertEquals(View.GONE, badge.getVisibility());
            bar.unregisterEventBus();
        } finally {
            server.stop();
        }
    }

    /** Search opens the search page for anyone; the other entries ask a signed-out user to sign in first. */
    @Test
    public void entriesOpenTheirPagesOrTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WuYunTitleBar bar = new WuYunTitleBar(activity, Robolectric.buildAttributeSet().build());
        bar.findViewById(R.id.v_search_gray_bg).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchFragment.class.getName(), search.getStringExtra(FragmentContainerActivity.FRAGMENT_NAME));

        bar.findViewById(R.id.tv_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.tv_task).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.unregisterEventBus();
    }
}
