/*
 * Click listener that opens CommentDetailActivity for one comment, using the context given at
 * construction.
 */
package app.topic;

import android.content.Context;
import android.view.View;

import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.main.home.CommentDetailActivity;

public final class CommentDetailClickListener implements View.OnClickListener {
    private final Context context;
    private final TopicCommentListModel.TopicCommentBean comment;

    public CommentDetailClickListener(Context context, TopicCommentListModel.TopicCommentBean comment) {
        this.context = context;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // commentID is read at click time, so the comment bean must hold its id by then.
        CommentDetailActivity.launch(this.context, this.comment.commentID);
    }
}
