/*
 * Opens the community page for the comment's circle when the circle area is tapped, using the
 * circle view's context and the circle id carried by the comment bound at construction.
 */
package app.personal.comment;

import android.view.View;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;
import com.calnelor.zennorio.topic.TopicHomeActivity;

public class CommentCircleClickListener implements View.OnClickListener {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;

    public CommentCircleClickListener(PersonalCommentHolder holder, CommentDetailBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // 打开对应社区
        TopicHomeActivity.startTopicHome(holder.circleView.getContext(), comment.commentCircleBean.circleId);
    }
}
