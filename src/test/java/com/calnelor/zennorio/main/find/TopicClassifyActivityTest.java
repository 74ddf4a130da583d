/*
 * Covers the circle category browser and the my-circles list against the ApiServer from StartApp,
 * signed in as u1001 through shared preferences. The first test launches TopicClassifyActivity
 * through its start helper and then builds the activity from the captured intent. It checks the
 * left category column, the right list with a header before each category's circles, the
 * preselected category and its scroll target, and finally the row and search taps. The second test
 * adds MyTopicFragment to a bare activity, leaves the only joined circle from its row button, and
 * checks the server's user circles.
 */
package com.calnelor.zennorio.main.find;

import static org.junit.Assert.assertEquals;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.model.TopicClassifyModel;
import com.calnelor.zennorio.search.SearchFragment;
import com.calnelor.zennorio.topic.TopicHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Browsing circles by category against the API stand-in, and my circles. */
@RunWith(RobolectricTestRunner.class)
public class TopicClassifyActivityTest {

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
    public void categoriesListTheirCirclesAndOpenThem() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // start only records an intent on the host; building the activity from that intent is what
        // carries category 2 into it.
        TopicClassifyActivity.start(host, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TopicClassifyActivity activity = Robolectric.buildActivity(TopicClassifyActivity.class, intent).setup().get();
        // items stays null until the categories arrive, so the assertions wait on it.
        await(() -> activity.allAdapter.items != null);
        assertEquals(3, activity.categoryAdapter.getItemCount());
        // Position 0 is the all_circle entry placed ahead of the server's two categories, which
        // gives three entries.
        assertEquals(activity.getString(R.string.all_circle), activity.categoryAdapter.categories.get(0).categoryName);
        // all (2 circles), Racing (1), Adventure (1): a header before each category's circles
        assertEquals(7, activity.allAdapter.getItemCount());
        assertEquals("Cave Quest club", ((TopicClassifyModel.TopicClassifyBean) activity.allAdapter.items.get(6)).topicName);
        // the category asked for (Adventure) is selected on the left and its header is the scroll target on the right
        assertEquals(2, activity.categoryAdapter.selectedPosition);
        // The loader maps each category to its header's position in the right list. "All" takes 0
        // to 2 (a header and two circles), Racing takes 3 and 4, and Adventure's header lands on 5
        // with its circle on 6.
        assertEquals(Integer.valueOf(5), ((app.find.callback.TopicCategoryLoader) activity.presenter).itemPositions.get(activity.categoryAdapter.categories.get(2)));
        RecyclerView right = activity.rightRecyclerView;
        // A manual measure and an 800 by 4000 layout make a holder exist for position 6.
        right.measure(0, 0);
        right.layout(0, 0, 800, 4000);
        right.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("topic_id", 0));
        // The search bar opens FragmentContainerActivity, naming SearchFragment in its
        // FRAGMENT_NAME extra.
        activity.findViewById(R.id.id_search_layout).performClick();
        assertEquals(SearchFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra(FragmentContainerActivity.FRAGMENT_NAME));
    }

    @Test
    public void myCirclesListTheJoinedOnesAndLeaveOne() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        MyTopicFragment fragment = new MyTopicFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Rows arrive asynchronously, so the wait is on the adapter's count rather than on the
        // fragment's creation.
        await(() -> fragment.listController.adapter.getItemCount() > 0);
        RecyclerView list = fragment.listController.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        MyTopicViewHolder row = (MyTopicViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Star Racer fans", row.nameText.getText().toString());
        // The row button sends the leave request. Its text is then polled until it reads
        // enter_topic, after which the user's circles array must be empty.
        row.attentionText.performClick();
        TextView button = row.attentionText;
        await(() -> button.getText().toString().equals(host.getString(R.string.enter_topic)));
        assertEquals(0, server.data.getAsJsonObject("user").getAsJsonArray("circles").size());
    }
}
