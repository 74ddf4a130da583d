/*
 * Opens the topic home screen for the circle attached to a comment when the view is clicked, and
 * uses the holder's game view only to obtain a Context.
 */
package app.comment.listener;

import android.view.View;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.home.CommentDetailAdapter;
import com.calnelor.zennorio.topic.TopicHomeActivity;

public class CircleClickListener implements View.OnClickListener {

    public final CommentDetailAdapter.CommentDetailHolder holder;
    public final CommentDetailBean commentBean;

    public CircleClickListener(CommentDetailAdapter adapter, CommentDetailAdapter.CommentDetailHolder holder, CommentDetailBean commentBean) {
        this.holder = holder;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View v) {
        // The comment must carry a commentCircleBean, because its circleId is read here with no
        // null check.
        TopicHomeActivity.startTopicHome(holder.gameView.getContext(), commentBean.commentCircleBean.circleId);
    }
}
