/*
 * Opens TopicHomeActivity for a topic id and checks the circle header and its comment list. It
 * then writes a comment through CommentTopicActivity, which the home screen starts for a result.
 * The picker is never shown: the test writes a small PNG to the cache and hands it back as the
 * album's result. After submitting, it checks the remark saved on the server and passes RESULT_OK
 * back to the home screen, which reloads and lists the new comment. The last test checks that a
 * comment without stars, or with too few characters, is refused before any request.
 */
package com.calnelor.zennorio.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A circle's home and writing a rated comment, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeActivityTest {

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

    static TopicHomeActivity openHome(int topicId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHomeActivity.class).putExtra("topic_id", topicId);
        TopicHomeActivity home = Robolectric.buildActivity(TopicHomeActivity.class, intent).setup().get();
        // Both the topic info and at least one comment must have loaded, since the tests read the
        // header and the list straight away.
        await(() -> home.topicInfo != null && home.commentFragment.adapter.getItemCount() > 0);
        return home;
    }

    static TopicHomeItemAdapter.TopicHomeItemHolder row(TopicHomeActivity home, int position) {
        RecyclerView list = home.commentFragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Layout in a 1080 by 4000 box is what makes Robolectric create the holders, so the cast
        // holder is non-null for the rows tests read.
        return (TopicHomeItemAdapter.TopicHomeItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    static CommentTopicActivity openComposer(TopicHomeActivity home) throws InterruptedException {
        home.findViewById(R.id.id_write_comment).performClick();
        // The test waits for a queued for-result start, and peeks so the start stays queued for
        // the get that follows.
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CommentTopicActivity.class.getName(), started.intent.getComponent().getClassName());
        // The composer is built from the very intent the home screen started, so it gets whatever
        // extras the home screen set.
        return Robolectric.buildActivity(CommentTopicActivity.class, started.intent).setup().get();
    }

    @Test
    public void topicHomeShowsTheCircleAndItsComments() throws Exception {
        TopicHomeActivity home = openHome(1);
        assertEquals("Star Racer fans", home.circleName.getText().toString());
        assertEquals("9.1", home.suggestScoreText.getText().toString());
        assertEquals(2, home.commentFragment.adapter.getItemCount());
        TopicHomeItemAdapter.TopicHomeItemHolder first = row(home, 0);
        assertEquals("Drift tips?", first.contentView.getText().toString());
        // The rating is compared with a delta of 0, so it must be exactly 4.
        assertEquals(4f, first.ratingBar.getRating(), 0f);
        // The expected text is formatted in the test machine's default time zone. Since the
        // assertion expects the row to match it, the check does not depend on where it runs.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1765610000000L)), first.timeView.getText().toString());
        first.itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(com.calnelor.zennorio.main.home.CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void ratedCommentWithAnImageIsSubmittedAndAppears() throws Exception {
        TopicHomeActivity home = openHome(1);
        CommentTopicActivity composer = openComposer(home);
        composer.ratingBar.setRating(4f);
        composer.commentEdit.setText("Great laps and smooth cars");
        composer.addImageButton.performClick();
        Intent album = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(composer.getCacheDir(), "lap.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 ARGB bitmap saved as PNG gives the album result a real, readable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("lap.png", Uri.fromFile(picture), picture.getPath()));
        // Returning the list under EasyPhotos.RESULT_PHOTOS through receiveResult is how one image
        // ends up in selectedImages without any album screen.
        shadowOf(composer).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        assertEquals(1, composer.selectedImages.size());

        composer.findViewById(R.id.id_submit_comment).performClick();
        // Submitting uploads and posts asynchronously, and the composer finishes only when that is
        // done, so finishing marks completion.
        await(composer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
        // The server starts with 24 remarks, as the refusal test confirms, so index 24 is the one
        // just submitted.
        JsonObject remark = server.data.getAsJsonArray("remarks").get(24).getAsJsonObject();
        assertEquals(4, remark.get("star").getAsInt());
        assertTrue(remark.getAsJsonArray("images").get(0).getAsString().contains("lap"));

        // Handing RESULT_OK back to the home screen makes it reload, growing the list from 2
        // comments to 3.
        shadowOf(home).receiveResult(composer.getIntent(), Activity.RESULT_OK, null);
        await(() -> home.commentFragment.adapter.getItemCount() == 3);
        assertTrue(home.commentFragment.adapter.commentList.stream().anyMatch(c -> c.content.equals("Great laps and smooth cars")));
    }

    @Test
    public void commentNeedsStarsAndEightCharacters() throws Exception {
        CommentTopicActivity composer = openComposer(openHome(1));
        composer.commentEdit.setText("Great laps and smooth cars");
        composer.findViewById(R.id.id_submit_comment).performClick();
        // With no stars, the comment_game_score message appears even though the text is long
        // enough.
        assertEquals(composer.getString(R.string.comment_game_score), ShadowToast.getTextOfLatestToast());
        composer.ratingBar.setRating(3f);
        composer.commentEdit.setText("so fun");
        composer.findViewById(R.id.id_submit_comment).performClick();
        // "so fun" has six characters, under eight, so comment_content_less is shown even with a
        // rating set.
        assertEquals(composer.getString(R.string.comment_content_less), ShadowToast.getTextOfLatestToast());
        // Queued work runs first, so a remark count still at 24 shows that neither refused attempt
        // added anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, server.data.getAsJsonArray("remarks").size());
    }
}
