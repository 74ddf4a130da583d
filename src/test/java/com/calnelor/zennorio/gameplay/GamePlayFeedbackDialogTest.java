/*
 * Drives the post-play feedback sheet in Robolectric against a local ApiServer and checks what it
 * submits. setUp starts the server and stores a token and user code in the "cloud_game_pref"
 * preferences, so the sheet's request goes out as a signed-in user; tearDown stops the server. The
 * test clicks through the sheet, then polls through waitFor until the server's "feedbacks" array
 * has one entry and the dialog has closed.
 */
package com.calnelor.zennorio.gameplay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.main.pc.PCSelectActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The feedback sheet shown after play, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayFeedbackDialogTest {
    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passes 200 and the condition on to StartApp.waitFor. This helper makes no assertion of its
     * own, so the assertions that follow it are what catch a condition that never held.
     */
    static void waitFor(BooleanSupplier condition) {
        StartApp.waitFor(200, condition);
    }

    /** "Not satisfied", a tag of that kind and a text: the feedback reaches the server and the sheet closes. */
    @Test
    public void feedbackIsSubmitted() {
        PCSelectActivity top = Robolectric.buildActivity(PCSelectActivity.class).setup().get();
        // as the played-time dialog opens it after a cloud PC session (type 2)
        GamePlayFeedbackDialog dialog = new GamePlayFeedbackDialog(top, R.style.BottomSheetDialog, 2);
        dialog.show();
        // Submitting before choosing a rating must send nothing: the later check for exactly one
        // entry in "feedbacks" shows that this click added none.
        dialog.findViewById(R.id.id_submit_feedback).performClick(); // nothing chosen: not sent
        dialog.findViewById(R.id.ll_no_satisfy).performClick();
        ViewGroup tags = (ViewGroup) dialog.findViewById(R.id.id_feedback_layout);
        // The tag list is filled only after "not satisfied" is chosen, so the test waits for its
        // three children before clicking the first.
        waitFor(() -> tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.id_edit_feedback)).setText(" stutters ");
        dialog.findViewById(R.id.id_submit_feedback).performClick();

        waitFor(() -> server.data.getAsJsonArray("feedbacks").size() == 1 && !dialog.isShowing());
        JsonObject sent = server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("stutters", sent.get("content").getAsString());
        // The first tag is sent as 3 in type_list, and kind carries the 2 passed to the
        // constructor.
        assertEquals(3, sent.getAsJsonArray("type_list").get(0).getAsInt());
        assertEquals(2, sent.get("kind").getAsInt());
    }
}
