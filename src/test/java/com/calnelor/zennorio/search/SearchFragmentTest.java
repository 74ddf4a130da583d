/*
 * Drives SearchFragment inside a bare FragmentActivity against the ApiServer. One test submits a
 * name through the keyboard search action and waits for the result list. It then checks the result
 * group, the count text and the first row, clicks the row and reads the TopicHomeActivity intent
 * that click started. The other test submits only spaces and expects a toast and an empty list.
 * setUp gives each test a fresh server and session preferences, and tearDown stops the server so
 * no test sees another's data.
 */
package com.calnelor.zennorio.search;

import static org.junit.Assert.assertEquals;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.topic.TopicHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Circle search against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // Stores a session token and user code in the cloud_game_pref file, using commit so the
        // write is finished before open() builds any screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static SearchFragment open() {
        // setup() takes the host activity through create, start and resume. commitNow attaches the
        // fragment to the content view synchronously, so its views exist by the time open returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void searchFindsACircleByNameAndOpensIt() throws Exception {
        SearchFragment fragment = open();
        fragment.inputText.setText("cave");
        fragment.inputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search reply arrives asynchronously, so the test waits until the adapter holds at
        // least one row before reading any view.
        await(() -> fragment.searchController.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, fragment.resultGroup.getVisibility());
        assertEquals(fragment.getString(R.string.search_count, 1), fragment.countText.getText().toString());
        RecyclerView list = fragment.searchController.recyclerView;
        // Robolectric gives a RecyclerView no real layout pass. Measuring and laying it out in a
        // 1080 by 4000 box is what creates the row holders; without it
        // findViewHolderForAdapterPosition has none to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        SearchHolder row = (SearchHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Cave Quest club", row.circleNameText.getText().toString());
        row.itemView.performClick();
        // The row click starts TopicHomeActivity, and its topic_id extra of 2 identifies the
        // circle that the search for "cave" found.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("topic_id", 0));
    }

    @Test
    public void blankSearchIsRefusedWithoutARequest() throws Exception {
        SearchFragment fragment = open();
        fragment.inputText.setText("   ");
        fragment.inputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs any posted work so the toast and visibility are final. No
        // await is needed because a refused search sends nothing to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment.getString(R.string.input_search_content), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.resultGroup.getVisibility());
        assertEquals(0, fragment.searchController.adapter.getItemCount());
    }
}
