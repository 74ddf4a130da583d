/*
 * Exercises the home feed's comment pages and the comment detail screen against the local
 * ApiServer. Every test starts logged in as u1001, with the server's in-memory JSON data as the
 * source of replies. Tests change that data to shape the replies, or read it back to confirm what
 * a click sent. Lists are measured and laid out by hand, so their view holders exist, and await
 * polls until asynchronous loads finish.
 */
package com.calnelor.zennorio.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.stub.GameServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.main.GameModelFragment;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.zennorio.window.GameStartPresenterTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.activity.GlobalConfig;
import app.analytics.EventTracker;
import app.game.start.GameWindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home feed's comment pages and the comment detail against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedTest {

    ApiServer server;

    @Before
    public void setUp() {
        // With activity checking on, starting an activity that is not declared in the manifest
        // throws, so a missing declaration fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = StartApp.startServer();
        // Each test begins logged in; followAndCircleAskSignedOutUsersToLogIn calls login(false)
        // to undo this.
        login(true);
    }

    @After
    public void tearDown() {
        // Resets the static settings that startTheGame changes, so they do not carry into the next
        // test.
        GlobalConfig.getInstance().touchEnabled = 1;
        EventTracker.Holder.INSTANCE.setServer("", -1);
        server.stop();
    }

    static void login(boolean in) {
        // The values are written with commit, so they are stored before any fragment reads them;
        // empty strings stand for a signed-out user.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", in ? "tk-u1001" : "").putString("user_code", in ? "u1001" : "").commit();
    }

    static CommentDetailAdapter.CommentDetailHolder row(RecyclerView list, int position) {
        // Without a measure and a layout, the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition returns null. A height of 20000 px lets many rows bind.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return (CommentDetailAdapter.CommentDetailHolder) list.findViewHolderForAdapterPosition(position);
    }

    JsonObject remark(int id) {
        // Returns the live JSON object of the remark with this id, or null. Changes to it alter
        // what the server sends from then on.
        for (Object e : server.data.getAsJsonArray("remarks")) {
            if (((JsonObject) e).get("id").getAsInt() == id) return (JsonObject) e;
        }
        return null;
    }

    static CommentDetailFragment detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("comment_id", id);
        // The comment_id extra picks the comment to load; the fragment is taken from the activity
        // once setup has finished.
        return Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get().detailFragment;
    }

    @Test
    public void homeOpensOnTheRecommendTabOfThreeAndPagesOn() throws Exception {
        HomeFragment home = open(new HomeFragment());
        CommentPageFragment page = home.recommendFragment;
        await(() -> page.recommendAdapter != null);
        assertEquals(3, ((TabLayout) home.requireView().findViewById(R.id.tabs)).getTabCount());
        assertEquals(CommentPageFragment.COMMENT_PAGE_TYPE_RECOMMEND, home.currentPage);
        // The first page holds 20 comments, and loading more adds the last 4, giving 24.
        assertEquals(20, page.recommendAdapter.getItemCount());
        assertEquals("Level 3 map", row(page.recyclerView, 0).detailedComment.getText().toString());
        // the page's load-more listener turned load-more on
        assertTrue(page.refreshLayout.autoLoadMore());
        await(() -> page.recommendAdapter.getItemCount() > 20);
        assertEquals(24, page.recommendAdapter.getItemCount());
    }

    @Test
    public void likeACommentAndSeeTheCountChange() throws Exception {
        CommentPageFragment page = open(CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_FOLLOW));
        await(() -> page.followAdapter != null);
        CommentDetailAdapter.CommentDetailHolder holder = row(page.recyclerView, 0);
        assertEquals("1", holder.likes.getText().toString());
        holder.likes.performClick();
        // Both sides must agree before going on: the server count went from 1 to 2, and the row
        // shows "2". contentEquals is used because getText returns a CharSequence.
        await(() -> remark(503).get("thumb_cnt").getAsInt() == 2 && "2".contentEquals(holder.likes.getText()));
        assertEquals("2", holder.likes.getText().toString());
        assertEquals(1, page.followComments.get(0).likesFlag);
    }

    @Test
    public void aRowReusedForACommentWithoutAGameShowsNoGame() throws Exception {
        CommentPageFragment page = open(CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_FOLLOW));
        await(() -> page.followAdapter != null);
        CommentDetailAdapter.CommentDetailHolder holder = row(page.recyclerView, 0);
        assertEquals(View.VISIBLE, holder.gameView.getVisibility());
        // The holder is rebound after its comment loses its circle. The game view then turns GONE,
        // so binding resets views that a reused row left visible.
        page.followComments.get(0).commentCircleBean = null;
        page.followAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.gameView.getVisibility());
    }

    /** The game of a feed row queues on the pool the pings chose from the pushed pool list, and is entered. */
    @Test
    public void startTheGameFromTheFeed() throws Exception {
        GameServer.queueStepMillis = 300;
        GlobalConfig.getInstance().touchEnabled = 0; // the system profile's audit_switch
        GameStartPresenter presenter = GameStartPresenter.instance;
        // poolId is cleared, so the await below only passes once this test's pings have chosen a
        // pool.
        presenter.poolId = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CommentPageFragment page = ((GameModelFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content)).homeFragment.recommendFragment;
        GameStartPresenterTest.connect(server);
        // the pool list follows the auth
        await(() -> !TextUtils.isEmpty(presenter.poolId) && page.recommendAdapter != null);
        String pool = presenter.poolId;
        // the circle of the second row (502) admits starting its game
        CommentDetailAdapter.CommentDetailHolder holder = row(page.recyclerView, 1);
        // The first row's circle does not allow starting, so its start button stays hidden.
        assertEquals(View.GONE, row(page.recyclerView, 0).startGame.getVisibility());
        // The current dialog is kept, so the await can tell a newly shown dialog from an older
        // one.
        AlertDialog earlier = GameWindowManager.getInstance().dialog; // an earlier start's, if any
        Thread.sleep(1100); // past the repeated-tap guard
        holder.startGame.performClick();
        await(() -> GameWindowManager.getInstance().dialog != earlier && GameWindowManager.getInstance().dialog.isShowing());
        // The row's game has id 11, and it is queued on the pool chosen earlier.
        assertEquals(11, presenter.userStateBean.gameID);
        assertEquals(pool, presenter.getPoolId()); // the pool the stand-in queued and started it on
        GameWindowManager.getInstance().dialog.findViewById(R.id.id_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have started first; they are skipped until the GamePlayActivity
        // intent appears.
        while (next != null && !GamePlayActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(11, next.getIntExtra("game_id", 0));
        // Pending work is let finish before the main activity is destroyed, so nothing runs
        // against a torn-down screen.
        StartApp.settle();
        main.destroy();
    }

    @Test
    public void alreadyLikedCountsAsLiked() throws Exception {
        CommentPageFragment page = open(CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_FOLLOW));
        await(() -> page.followAdapter != null);
        JsonArray likers = new JsonArray();
        likers.add(new JsonPrimitive("u1001"));
        // With u1001 already among the likers, the click marks the comment as liked, but the
        // server leaves thumb_cnt at 1.
        remark(503).add("likers", likers);
        row(page.recyclerView, 0).likes.performClick();
        await(() -> page.followComments.get(0).likesFlag == 1);
        assertEquals(1, page.followComments.get(0).likesFlag);
        assertEquals(1, remark(503).get("thumb_cnt").getAsInt());
    }

    @Test
    public void followAndCircleAskSignedOutUsersToLogIn() throws Exception {
        // This overrides the login from setUp before the page opens.
        login(false);
        CommentPageFragment page = open(CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_CIRCLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.loginText.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_comment_without_login_for_circle), page.remindText.getText().toString());
        // No adapter is created while signed out; the login prompt shows instead of the list.
        assertNull(page.circleAdapter);
    }

    @Test
    public void followTheAuthorFromTheDetail() throws Exception {
        CommentDetailFragment fragment = detail(502);
        await(() -> fragment.commentDetail != null);
        assertEquals("Kai", fragment.nameView.getText().toString());
        fragment.followButton.performClick();
        await(() -> fragment.commentDetail.commentUserBean.followFlag == 1);
        // u3003 is the author of comment 502 in the server data; following adds that code to the
        // user's follows.
        assertTrue(server.data.getAsJsonObject("user").getAsJsonArray("follows").contains(new JsonPrimitive("u3003")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_follow), fragment.followButton.getText().toString());
    }

    @Test
    public void moreFollowsTheAuthor() throws Exception {
        CommentDetailFragment fragment = detail(502);
        await(() -> fragment.commentDetail != null);
        fragment.rightButton.performClick();
        // The follow item in the "more" dialog takes the same path as the follow button.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_follow).performClick();
        await(() -> fragment.commentDetail.commentUserBean.followFlag == 1);
        assertTrue(server.data.getAsJsonObject("user").getAsJsonArray("follows").contains(new JsonPrimitive("u3003")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_follow), fragment.followButton.getText().toString());
    }

    @Test
    public void theGameAreaOpensTheCircleAndAnAbsentCircleBindsAndOpensNothing() throws Exception {
        CommentDetailFragment fragment = detail(502);
        await(() -> fragment.commentDetail != null);
        View gameArea = fragment.getView().findViewById(R.id.v_game);
        gameArea.performClick();
        assertEquals(com.calnelor.zennorio.topic.TopicHomeActivity.class.getName(),
                shadowOf(fragment.activity).getNextStartedActivity().getComponent().getClassName());
        // After the circle is nulled and the comment rebound, clicking the same game area starts
        // nothing.
        fragment.commentDetail.commentCircleBean = null;
        CommentDetailFragment.bindComment(fragment, fragment.commentDetail);
        gameArea.performClick();
        assertNull(shadowOf(fragment.activity).getNextStartedActivity());
    }

    @Test
    public void deletedCommentShowsTheErrorView() throws Exception {
        // No remark has id 999, so loading fails. The error group shows, and both the content and
        // the right button are hidden.
        CommentDetailFragment fragment = detail(999);
        await(() -> fragment.errorGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.scrollView.getVisibility());
        assertEquals(View.GONE, fragment.rightButton.getVisibility());
    }

    @Test
    public void picturesOpenInTheViewer() throws Exception {
        JsonArray images = new JsonArray();
        images.add(new JsonPrimitive("http://127.0.0.1/pic/1.png"));
        // The image is attached before the detail opens, so the first load already includes it.
        remark(501).add("images", images);
        CommentDetailFragment fragment = detail(501);
        await(() -> fragment.picAdapter != null);
        RecyclerView pics = fragment.picList;
        pics.measure(0, 0);
        pics.layout(0, 0, 1080, 4000);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment_pic).performClick();
        assertEquals(View.VISIBLE, fragment.imageViewer.getVisibility());
        assertEquals(1, fragment.imageViewer.adapter.getCount());
        // Back is consumed while the viewer shows, and it closes the viewer instead of leaving the
        // activity.
        assertTrue(fragment.requireActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(fragment.imageViewer.isWatching());
    }
}
