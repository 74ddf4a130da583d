/*
 * Toggles a like on a comment list item. For a logged-in user, a click sends thumbRemark with the
 * comment id and the current likesFlag, and LikeRequestCallback then updates the holder's likes
 * TextView from the reply. Otherwise the login screen is opened.
 */
package app.comment.listener;

import android.view.View;
import android.widget.TextView;

import app.network.ApiClient;
import app.util.AppUtils;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.main.home.CommentDetailAdapter;

public class LikeClickListener implements View.OnClickListener {

    public final CommentDetailAdapter adapter;
    public final CommentDetailAdapter.CommentDetailHolder holder;
    public final CommentDetailBean commentBean;

    public LikeClickListener(CommentDetailAdapter adapter, CommentDetailBean commentBean, CommentDetailAdapter.CommentDetailHolder holder) {
        this.adapter = adapter;
        this.commentBean = commentBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(adapter.context)) {
            TextView likeView = holder.likes;
            // The flag is sent as it is, and nothing on screen changes until the callback runs.
            ApiClient.ApiClientHolder.instance.getService().thumbRemark(commentBean.commentId, commentBean.likesFlag)
                    .enqueue(new LikeRequestCallback(adapter, commentBean, likeView));
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
