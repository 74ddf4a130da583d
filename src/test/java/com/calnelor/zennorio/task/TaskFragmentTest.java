/*
 * Runs the task centre fragment against the local ApiServer, logged in as u1001. It checks the
 * listed rows, claiming an award, the refusal of a second claim, and leaving before the data
 * arrives. Claims are confirmed by reading the server's in-memory task and coin data back after
 * the click.
 */
package com.calnelor.zennorio.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.invite.InviteFragment;
import com.calnelor.zennorio.shop.ShopFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The task centre and the time records against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // The values are written with commit, so the token is stored before the fragment sends its
        // first request.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static TextView rowButton(RecyclerView list, int position) {
        // Measuring and laying out first makes the holder at position exist before its status view
        // is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_task_status);
    }

    JsonObject task(int id) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void claimingAnAwardShowsTheDialogAndTheTaskIsClaimed() throws Exception {
        TaskFragment fragment = open(new TaskFragment());
        // Waits until both the task list and the minute total have loaded, since they arrive
        // separately.
        await(() -> fragment.contentProvider.adapter.getItemCount() > 0 && fragment.minuteText.length() > 0);
        assertEquals("120min", fragment.minuteText.getText().toString());
        assertTrue(fragment.overdueTimeText.getText().toString().startsWith("30 min"));
        // special (invite), daily (claimable, claimed, not done), once (buy): 3 titles + 5 tasks
        RecyclerView list = fragment.contentProvider.recyclerView;
        assertEquals(8, list.getAdapter().getItemCount());
        // Rows run title 0, invite 1, title 2, claimable 3, claimed 4, not done 5, title 6, buy 7,
        // so position 3 is the claimable daily task.
        TextView claim = rowButton(list, 3);
        assertEquals("Claim", claim.getText().toString());
        assertEquals("Claimed", rowButton(list, 4).getText().toString());

        claim.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Use it in the bag", ((TextView) dialog.findViewById(R.id.tv_do)).getText().toString());
        // The task's status on the server became 2 after the claim, and the row now reads
        // "Claimed".
        assertEquals(2, task(1).get("status").getAsInt());
        assertEquals("Claimed", rowButton(list, 3).getText().toString());
        // The coins went from 120 to 125, so this award was worth 5.
        assertEquals(125, server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt());

        // invite-type and buy-type rows open the invite page and the shop on its goods
        rowButton(list, 1).performClick();
        Intent invite = shadowOf(fragment.activity).getNextStartedActivity();
        // Both rows start a host activity that names the fragment to show in the "fragment_name"
        // extra.
        assertEquals(InviteFragment.class.getName(), invite.getStringExtra("fragment_name"));
        rowButton(list, 7).performClick();
        Intent shop = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(ShopFragment.class.getName(), shop.getStringExtra("fragment_name"));
        // The buy task opens the shop on goods 2, passed in the "fragment_args" bundle.
        assertEquals(2, shop.getBundleExtra("fragment_args").getInt("goods_id"));
    }

    @Test
    public void leavingBeforeTheTimeArrivesIsNoCrash() throws Exception {
        TaskFragment fragment = open(new TaskFragment());
        // The fragment is removed at once, and settle then lets pending replies and timers run.
        // The test passes if none of them crash on the removed fragment.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        StartApp.settle();
        assertEquals("120min", fragment.minuteText.getText().toString());
    }

    @Test
    public void anAwardAlreadyClaimedIsRefused() throws Exception {
        TaskFragment fragment = open(new TaskFragment());
        await(() -> fragment.contentProvider.adapter.getItemCount() > 0);
        // Only the id is set: task 6 is one whose award the server already counts as claimed.
        TaskListModel.TaskBean claimed = new TaskListModel.TaskBean();
        claimed.taskId = 6;
        RecyclerView list = fragment.contentProvider.recyclerView;
        // Called only to lay out the list, so that the holder at position 4 exists.
        rowButton(list, 4);
        TaskContentHolder holder = (TaskContentHolder) list.findViewHolderForAdapterPosition(4);
        TaskContentHolder.claimTask(holder, claimed);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("task not done or award taken", ShadowToast.getTextOfLatestToast());
        // After the refusal there is only the toast: no dialog shows, and the coins stay at 120.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(120, server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt());
    }
}
