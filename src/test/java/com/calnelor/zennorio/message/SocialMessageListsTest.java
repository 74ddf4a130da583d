/*
 * Loads the social and mini-game message fragments from the local ApiServer and reads their first
 * rows. Each fragment is hosted by StartApp.open, and await polls until its adapter has rows
 * before first() lays the list out.
 */
package com.calnelor.zennorio.message;

import static org.junit.Assert.assertEquals;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.main.home.CommentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The social and mini-game message lists against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialMessageListsTest {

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
     * Measuring with unspecified specs and laying out in a 1080 x 4000 box binds the row at
     * position 0; before a layout, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView.ViewHolder first(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void socialMessageOpensTheLikedComment() throws Exception {
        SocialMessageFragment fragment = open(new SocialMessageFragment());
        await(() -> fragment.presenter.adapter.getItemCount() > 0);
        SocialMessageHolder holder = (SocialMessageHolder) first(fragment.presenter.recyclerView);
        assertEquals("Ana", holder.nameText.getText().toString());
        // A tap on a social message opens CommentDetailActivity with the liked comment's id, 501
        // in the server data.
        holder.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("comment_id", -1));
    }

    @Test
    public void miniGameMessagesShowTheirRichText() throws Exception {
        MiniGameMessageFragment fragment = open(new MiniGameMessageFragment());
        // The list loads asynchronously, so its first row is read only once the adapter has items.
        await(() -> fragment.presenter.adapter.getItemCount() > 0);
        MiniGameMessageHolder holder = (MiniGameMessageHolder) first(fragment.presenter.recyclerView);
        assertEquals("You won a card", holder.contentText.getText().toString());
    }
}
