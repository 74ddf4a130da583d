/*
 * Drives the personal home page, its comment tab, and the follow and fans lists in Robolectric
 * against a local ApiServer whose JSON data the tests read and edit. Each test starts a new server
 * and writes a signed-in token and user code into shared preferences before any fragment exists,
 * because the fragments make their requests once open() attaches them. open() hosts a bare
 * fragment in a plain FragmentActivity, await() polls until the asynchronous replies land, and
 * laidOut() forces a layout so the RecyclerView binds rows that the assertions can read.
 */
package com.calnelor.zennorio.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.databinding.FragmentPersonalHomepageBinding;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** A user's home page with the user's comments, and the follows and fans lists, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // commit() writes synchronously, so the token is stored before the first request reads it;
        // u1001 is the signed-in user, while the first test views another user's page, u2002.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so every test begins with a server of its own.
        server.stop();
    }

    /**
     * Arguments must be set before the fragment is added, because commitNow() runs the fragment's
     * lifecycle at once and the host is already resumed by setup().
     */
    static <F extends Fragment> F open(F fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Measuring with 0 specs, which means unspecified, and laying out in a 1080 x 4000 box gives
     * the list room to bind its first rows; without it findViewHolderForAdapterPosition returns
     * null because nothing has been laid out.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void aPersonalPageListsTheUsersComments() throws Exception {
        Bundle args = new Bundle();
        args.putString("user_code", "u2002");
        PersonalHomePageFragment page = open(new PersonalHomePageFragment(), args);
        FragmentPersonalHomepageBinding binding = (FragmentPersonalHomepageBinding) page.binding;
        // The profile reply arrives asynchronously, so the name is only checked once userAllBean
        // is set.
        await(() -> page.userAllBean != null);
        assertEquals("Ana", binding.nameText.getText().toString());
        // The comment tab is the first child fragment, and its list loads separately, so it needs
        // its own wait.
        PersonalCommentFragment comments = (PersonalCommentFragment) page.getChildFragmentManager().getFragments().get(0);
        await(() -> comments.presenter.adapter.getItemCount() > 0);
        assertEquals(2, comments.presenter.adapter.getItemCount());
        PersonalCommentHolder row = (PersonalCommentHolder) laidOut(comments.presenter.recyclerView).findViewHolderForAdapterPosition(0);
        assertEquals("Level 3 map", row.detailedCommentView.getText().toString());
        // On another user's page this button follows that user: followed turns true once the reply
        // is handled, and the button text then switches to already_follow.
        binding.editButton.performClick();
        await(() -> page.followed);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_follow), binding.editButton.getText().toString());
    }

    @Test
    public void deleteOwnComment() throws Exception {
        // Copies an existing remark and gives it a new id and the signed-in user's code, so
        // u1001's list holds exactly this one row, which is the user's own and therefore offers
        // delete.
        JsonObject mine = server.data.getAsJsonArray("remarks").get(0).getAsJsonObject().deepCopy();
        mine.addProperty("id", 777);
        mine.addProperty("user_code", "u1001");
        server.data.getAsJsonArray("remarks").add(mine);
        Bundle args = new Bundle();
        args.putString("user_code", "u1001");
        PersonalCommentFragment comments = open(new PersonalCommentFragment(), args);
        await(() -> comments.presenter.adapter.getItemCount() > 0);
        PersonalCommentHolder row = (PersonalCommentHolder) laidOut(comments.presenter.recyclerView).findViewHolderForAdapterPosition(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete), row.deleteOrMoreView.getText().toString());
        row.deleteOrMoreView.performClick();
        // The click opens a dialog, and fl_delete inside it confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_delete).performClick();
        await(() -> comments.presenter.adapter.getItemCount() == 0);
        assertEquals(0, comments.presenter.adapter.getItemCount());
        // Counting the server-side array shows the delete reached the ApiServer, not only the
        // adapter.
        assertEquals(24, server.data.getAsJsonArray("remarks").size());
    }

    @Test
    public void theFansList() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("is_fans", true);
        FollowAndFansFragment page = open(new FollowAndFansFragment(), args);
        // Idles the main looper so the page's child tabs are created before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RelationshipFragment fans = null;
        // The fans tab is the child whose relationship_type argument is 1; if none matches, fans
        // stays null and the wait below throws.
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("relationship_type") == 1) fans = (RelationshipFragment) tab;
        }
        // A copy in a new local, because the lambda cannot capture fans, which is reassigned in
        // the loop.
        RelationshipFragment shown = fans;
        await(() -> shown.presenter.adapter.getItemCount() > 0);
        RelationshipHolder row = (RelationshipHolder) laidOut(fans.presenter.recyclerView).findViewHolderForAdapterPosition(0);
        assertEquals("Kai", row.nameView.getText().toString());
    }

    @Test
    public void unfollowFromTheFollowList() throws Exception {
        Bundle args = new Bundle();
        // Type 0 is the list of users being followed, so each row's button starts as
        // already_follow.
        args.putInt("relationship_type", 0);
        RelationshipFragment follows = open(new RelationshipFragment(), args);
        await(() -> follows.presenter.adapter.getItemCount() > 0);
        RelationshipHolder row = (RelationshipHolder) laidOut(follows.presenter.recyclerView).findViewHolderForAdapterPosition(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_follow), row.followView.getText().toString());
        // Clicking an already-followed row unfollows: checked flips once the reply is handled,
        // after which the server's follows array is empty and the button reads follow2.
        row.followView.performClick();
        await(() -> row.checked);
        assertTrue(server.data.getAsJsonObject("user").getAsJsonArray("follows").isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.follow2), row.followView.getText().toString());
    }
}
