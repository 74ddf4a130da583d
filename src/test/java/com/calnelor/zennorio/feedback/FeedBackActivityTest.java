/*
 * Runs the feedback screen against a local ApiServer. Setup stores a logged-in user, opens the
 * screen and waits for the feedback type options to arrive, and the server's feedbacks array shows
 * what was submitted. One test fills in type, text and an image and expects the feedback to be
 * sent and the screen to finish. The other expects blank text to be refused on the device, with
 * nothing sent.
 */
package com.calnelor.zennorio.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The feedback page against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    ApiServer server;
    FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The type options come from a request, so the layout starts empty and fills once the
        // reply is handled on the main looper.
        await(() -> activity.binding.idFeedbackLayout.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so replies
     * posted to the main thread get run. It gives up silently after about 5 seconds and leaves the
     * assertions that follow to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void feedbackWithTypeTextAndImageIsSubmitted() throws Exception {
        // Five types are listed; the third (index 2) is picked and is sent as 3 in type_list.
        assertEquals(5, activity.binding.idFeedbackLayout.getChildCount());
        activity.binding.idFeedbackLayout.getChildAt(2).performClick();
        activity.binding.idEditFeedback.setText("The picture lags");
        // The counter shows the text length out of 200: "The picture lags" has 16 characters.
        assertEquals("16/200", activity.binding.idInputNumber.getText().toString());
        File image = File.createTempFile("shot", ".png");
        // A few PNG signature bytes are enough, because the check below only looks at whether the
        // sent pic ends with the file's name.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        activity.addImage(image.getPath());

        activity.binding.submitText.performClick();
        // Submission is asynchronous, so the test waits for the activity to finish itself.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("The picture lags", sent.get("content").getAsString());
        assertEquals(3, sent.getAsJsonArray("type_list").get(0).getAsInt());
        assertTrue(sent.get("pic").getAsString().endsWith(image.getName()));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        // Text of only spaces counts as empty, which gives the toast asking for a description.
        activity.binding.idEditFeedback.setText("   ");
        activity.binding.submitText.performClick();
        // A condition that never holds runs all 500 rounds, about 5 s, so a request sent by
        // mistake would have time to land in feedbacks before the check.
        await(() -> false);
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.data.getAsJsonArray("feedbacks").size());
    }
}
