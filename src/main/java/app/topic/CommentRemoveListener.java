/*
 * Removes one picked image from a CommentTopicActivity. On click it drops the thumbnail view from
 * the grid, deletes its key from selectedImages and shows the add-image button again.
 */
package app.topic;

import android.view.View;

import com.calnelor.zennorio.topic.CommentTopicActivity;

public class CommentRemoveListener implements View.OnClickListener {
    public final CommentTopicActivity activity;
    public final View view;
    public final String commentId;

    public CommentRemoveListener(CommentTopicActivity activity, View view, String commentId) {
        this.activity = activity;
        this.view = view;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        activity.imageGrid.removeView(view);
        activity.selectedImages.remove(commentId);
        activity.addImageButton.setVisibility(View.VISIBLE);
    }
}
