/*
 * Checks the find page's list against the ApiServer that StartApp starts, with shared preferences
 * holding a signed-in token and user code before each test. findPage fetches each section's data
 * synchronously through CloudService in the page's load order. It wraps the first suggested circle
 * in RecommendCircleLargeBean, appends the remaining circles as plain rows, and lays the adapter
 * out in a real activity so that view holders exist. The tests edit server.data before loading,
 * read holders by adapter position, and follow clicks either to the next started activity or to
 * changes in the server's user data.
 */
package com.calnelor.zennorio.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.model.CircleDetailBean;
import com.calnelor.zennorio.http.model.RecommendCircleLargeBean;
import com.calnelor.zennorio.topic.TopicHomeActivity;
import com.calnelor.zennorio.widget.JoinCircleView;
import com.google.gson.JsonPrimitive;

import app.network.ApiClient;
import app.network.CloudService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The find page's rows, built from the API stand-in's answers, and joining a circle. */
@RunWith(RobolectricTestRunner.class)
public class FindListAdapterTest {

    /**
     * Started in setUp and stopped in tearDown, so edits a test makes to server.data reach only
     * that test.
     */
    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // commit writes synchronously, so the first request made after setUp already carries user
        // u1001.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows in the order the find page chains its loads: banners, recent play, labels, new games, recommended. */
    static RecyclerView findPage() throws Exception {
        // Every call runs execute on the test thread, so all rows are loaded before the adapter
        // exists; an empty body throws NullPointerException here instead of leaving a gap in the
        // rows.
        CloudService api = ApiClient.ApiClientHolder.instance.getService();
        List<BaseBean> rows = new ArrayList<>();
        rows.add(api.getContentIndex(1, 2).execute().body().mData.loopImages);
        rows.add(api.getRecentPlayed("u1001").execute().body().getData().getList().get(0));
        rows.add(api.getCircleCategoriesPaged(1, 8).execute().body().getData());
        rows.add(api.getResentGames("u1001").execute().body().getData());
        List<CircleDetailBean> suggested = api.getSuggestCircles("u1001", 1, 20, 0).execute().body().getData().getList();
        // The first suggested circle becomes the large card at position 4, and subList(1, size)
        // places the rest from position 5 on; with two suggestions, position 5 holds the second.
        // An empty list makes get(0) throw.
        rows.add(new RecommendCircleLargeBean(suggested.get(0)));
        rows.addAll(suggested.subList(1, suggested.size()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new FindListAdapter(host, rows));
        // A fixed 1080 by 8000 size gives the layout room to bind every row, so
        // findViewHolderForAdapterPosition returns holders beyond the first screen instead of
        // null.
        host.setContentView(list, new android.view.ViewGroup.LayoutParams(1080, 8000));
        // Idling the main looper lets the queued layout and bind passes run before any holder is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list;
    }

    @Test
    public void findPageChainsItsLoads() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment2 page = new FindFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Polls until the fragment's chained loads have set an adapter; reading sooner would find
        // null.
        await(() -> page.getBinding().cvList.getAdapter() != null);
        RecyclerView.Adapter<?> rows = page.getBinding().cvList.getAdapter();
        // banners, recently played, circle labels, new this week, the first recommended circle
        assertEquals(5, rows.getItemCount());
        // View types must run 1 to 5 in row order, which ties each section's type to its position.
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, rows.getItemViewType(i));
        }
    }

    @Test
    public void findPageRowsComeFromTheStandIn() throws Exception {
        // Sets sub_flag on the second entry of the circles array before anything loads, so the
        // flag is part of what the rows bind; the large card's join label is then expected to read
        // have_add.
        server.data.getAsJsonArray("circles").get(1).getAsJsonObject().addProperty("sub_flag", 1);
        RecyclerView list = findPage();
        FindListAdapter.BannerViewHolder banner = (FindListAdapter.BannerViewHolder) list.findViewHolderForAdapterPosition(0);
        // Two indicator dots are expected, one for each loop image the server returns.
        assertEquals(2, banner.getBinding().indicator.getChildCount());
        FindListAdapter.RecentViewHolder recent = (FindListAdapter.RecentViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Star Racer fans", recent.getBinding().tvCircleName.getText().toString());
        FindListAdapter.CircleLabelViewHolder labels = (FindListAdapter.CircleLabelViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(2, labels.getBinding().cvGameLabel.getAdapter().getItemCount());
        FindListAdapter.WeekLatestViewHolder latest = (FindListAdapter.WeekLatestViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(2, latest.getBinding().rvGameList.getAdapter().getItemCount());
        FindListAdapter.RecommendLargeViewHolder large = (FindListAdapter.RecommendLargeViewHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals("Star Racer fans", large.getBinding().tvCircleName.getText().toString());
        // Compares the label with the resource string rather than a literal, so the check holds
        // under any locale.
        assertEquals(large.itemView.getContext().getString(R.string.have_add), ((android.widget.TextView) large.getBinding().joinCircleView.findViewById(R.id.tv_join_circle)).getText().toString());
        FindListAdapter.RecommendItemsViewHolder item = (FindListAdapter.RecommendItemsViewHolder) list.findViewHolderForAdapterPosition(5);
        assertEquals("Cave Quest club", item.getBinding().tvCircleName.getText().toString());
        // Tapping a recommended row starts TopicHomeActivity with the circle's id in topic_id,
        // which is 2 for Cave Quest club.
        item.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("topic_id", 0));
        labels.itemView.findViewById(R.id.tv_more).performClick();
        assertEquals(TopicClassifyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinThenLeaveACircle() throws Exception {
        server.data.getAsJsonArray("circles").get(1).getAsJsonObject().addProperty("sub_flag", 1);
        RecyclerView list = findPage();
        FindListAdapter.RecommendItemsViewHolder item = (FindListAdapter.RecommendItemsViewHolder) list.findViewHolderForAdapterPosition(5);
        JoinCircleView join = item.getBinding().joinCircleView;
        // The bean is captured once, and the awaits poll its joinFlag because the join request
        // completes off the main thread.
        CircleDetailBean bean = item.getBinding().getBean();
        // The same cl_content tap toggles membership. The first tap moves joinFlag from 0 to 1 and
        // adds id 2 to the user's circles. The second moves it back to 0 and removes the id, and
        // the label switches from have_add to enter_topic.
        join.findViewById(R.id.cl_content).performClick();
        await(() -> bean.getJoinFlag() == 1);
        assertTrue(server.data.getAsJsonObject("user").getAsJsonArray("circles").contains(new JsonPrimitive(2)));
        assertEquals(join.getContext().getString(R.string.have_add), ((android.widget.TextView) join.findViewById(R.id.tv_join_circle)).getText().toString());
        join.findViewById(R.id.cl_content).performClick();
        await(() -> bean.getJoinFlag() == 0);
        assertFalse(server.data.getAsJsonObject("user").getAsJsonArray("circles").contains(new JsonPrimitive(2)));
        assertEquals(join.getContext().getString(R.string.enter_topic), ((android.widget.TextView) join.findViewById(R.id.tv_join_circle)).getText().toString());
    }
}
