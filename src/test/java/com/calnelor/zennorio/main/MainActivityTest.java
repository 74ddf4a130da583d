/*
 * Tests MainActivity with Robolectric. One test checks that switchTab lays the screen out
 * according to the static AppUtils.modelType. The other checks that a LengthHolder event posted on
 * the default EventBus opens the feedback sheet. Each test keeps its controller, so resetMode can
 * settle pending replies, destroy the activity, stop the server and put modelType back to 0.
 */
package com.calnelor.zennorio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.calnelor.zennorio.gameplay.GamePlayFeedbackDialog;

import app.model.LengthHolder;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    /**
     * Started when JUnit creates the test instance, which happens again for each test method, so
     * every test has its own server.
     */
    ApiServer server = StartApp.startServer();

    @After
    public void resetMode() {
        // Pending replies are let in before the activity is destroyed, so none arrive at a
        // torn-down screen.
        StartApp.settle();
        controller.destroy();
        server.stop();
        // modelType is static and outlives the test. Resetting it keeps PC mode from leaking into
        // later tests.
        AppUtils.modelType = 0;
    }

    /** switchTab lays the screen out after AppUtils.modelType: PC mode shows its pager and bottom bar. */
    @Test
    public void switchTabFollowsTheModelType() {
        // Game mode (modelType 0) is the default: no bottom bar, and the main content is shown.
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertEquals(View.GONE, activity.findViewById(R.id.main_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());

        StartApp.settle(); // the game pages' loads are in before the switch removes them
        AppUtils.modelType = 1;
        // With modelType 1, switchTab(true) shows the bottom bar and the PC pager, hides the main
        // content and selects the PC tab.
        activity.switchTab(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_pc_model).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_pc_tab).isSelected());

        AppUtils.modelType = 0;
        activity.switchTab(true);
        assertEquals(View.GONE, activity.findViewById(R.id.main_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
    }

    /** The play screen's "feedback" after a game ends (LengthHolder) opens the feedback sheet here. */
    @Test
    public void feedbackAfterPlayOpensTheSheet() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is checked straight after the post with no looper idle, so the activity's
        // handler must open the sheet during the post itself.
        EventBus.getDefault().post(new LengthHolder(2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GamePlayFeedbackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
