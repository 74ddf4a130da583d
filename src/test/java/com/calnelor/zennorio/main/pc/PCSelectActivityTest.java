/*
 * Opens PCSelectActivity with ISP 1, waits for its first fragment's list to fill from the local
 * ApiServer, then taps the only row and checks what is handed back. A tap ends the activity with
 * RESULT_OK and a result intent carrying the chosen PCBean, and the pick is also stored in
 * preferences.
 */
package com.calnelor.zennorio.main.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.bean.PCBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppUtils;

/** Choosing a cloud PC by hand: the carrier tab's list from the API stand-in, a tap returns it. */
@RunWith(RobolectricTestRunner.class)
public class PCSelectActivityTest {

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
    public void choosePcByHand() throws InterruptedException {
        ActivityController<PCSelectActivity> controller = Robolectric.buildActivity(PCSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PCSelectActivity.class).putExtra("ISP", 1)).setup();
        PCSelectActivity activity = controller.get();
        RecyclerView list = null;
        // Polls up to 50 times, 100 ms apart, idling the main looper each time so the posted reply
        // can run; the list is looked up again every round because the fragment's view may not
        // exist yet, and if it never appears, list is null when the assertion below runs.
        for (int i = 0; i < 50 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.fragments.get(0).getView().findViewById(R.id.id_pc_list);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out so getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView ping = list.getChildAt(0).findViewById(R.id.tv_ping_time);
        assertTrue(ping.getText().length() > 0); // a delay, or the failed-ping text where ping is missing

        list.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // SelectType 1 and the PC come back in the result intent.
        assertEquals(1, result.getIntExtra("SelectType", -1));
        assertEquals("pc-1", ((PCBean) result.getSerializableExtra("newPC")).getPoolId());
        // The pick is also saved under user_select_pc_bean, so it outlives the activity.
        assertEquals("pc-1", ((PCBean) AppUtils.getObjectPref(activity, "user_select_pc_bean")).getPoolId());
        assertTrue(activity.isFinishing());
    }
}
