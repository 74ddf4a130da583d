/*
 * Sends a like toggle for a comment when its like control is tapped, after redirecting signed-out
 * users to login. The request carries the comment id and its current likesFlag, and
 * CommentLikeCallback then updates the row from the reply.
 */
package app.personal.comment;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;

import app.util.AppUtils;
import app.network.ApiClient;

public class CommentLikeClickListener implements View.OnClickListener {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;

    public CommentLikeClickListener(PersonalCommentHolder holder, CommentDetailBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isLoggedIn(holder.contentView.getContext())) {
            LoginActivity.start(holder.contentView.getContext());
            return;
        }

        // holder.likeView, not the tapped view, is handed on as the view the callback updates.
        TextView likeView = holder.likeView;
        ApiClient.ApiClientHolder.instance.getService().thumbRemark(comment.commentId, comment.likesFlag)
                .enqueue(new CommentLikeCallback(holder, comment, likeView));
    }
}
