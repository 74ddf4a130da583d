/*
 * Opens RecordTimeFragment with a session, waits for its list to load from the ApiServer, and
 * reads the gain and use rows of the time record. Each test starts its own server, and tearDown
 * stops it so records do not carry over.
 */
package com.calnelor.zennorio.task;

import static org.junit.Assert.assertEquals;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The time records against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordTimeFragmentTest {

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

    @Test
    public void timeRecordsListTheGainsAndUses() throws Exception {
        RecordTimeFragment fragment = open(new RecordTimeFragment());
        // The records arrive asynchronously, so the test waits for the first rows before laying
        // out the list.
        await(() -> fragment.presenter.adapter.getItemCount() > 0);
        RecyclerView list = fragment.presenter.recyclerView;
        // Without this measure and layout pass Robolectric creates no row holders, and
        // findViewHolderForAdapterPosition would find nothing at positions 1 and 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Three items load: position 1 is a use and position 2 an award, while position 0 is not
        // read here.
        assertEquals(3, list.getAdapter().getItemCount());
        ExperienceTimeHolder used = (ExperienceTimeHolder) list.findViewHolderForAdapterPosition(1);
        // A use is shown with a minus sign and an award with a plus. The use row also prints its
        // start and end as a range 45 minutes apart, matching -45.
        assertEquals("-45", used.useTimeView.getText().toString());
        assertEquals("2026-12-02 20:00~2026-12-02 20:45", used.startTimeView.getText().toString());
        ExperienceTimeHolder award = (ExperienceTimeHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("+2", award.useTimeView.getText().toString());
    }
}
