/*
 * Click handler for a follow dialog. The follow button sends a follow or unfollow request for the
 * user, or opens login when the user is signed out, and cancel only closes the dialog.
 */
package app.topic;

import android.app.AlertDialog;
import android.view.View;

import com.example.core.R;
import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.topic.TopicHomeFragment;

import app.network.ApiClient;
import app.util.AppUtils;

public class FollowClickListener implements View.OnClickListener {
    public TopicHomeFragment fragment;
    public TopicCommentListModel.CommentUserBean user;
    /**
     * The constructor does not set this field. It and following must be assigned before any click,
     * since both buttons dismiss the dialog.
     */
    public AlertDialog dialog;
    public boolean following;

    public FollowClickListener(TopicHomeFragment fragment, TopicCommentListModel.CommentUserBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These ids come from two different R classes, so both resource sets must keep them.
        if (id == com.calnelor.cloudpc.R.id.v_follow) {
            // The dialog closes before the login check, so a signed-out user sees only the login
            // screen.
            dialog.dismiss();
            if (following) {
                if (AppUtils.isLoggedIn(fragment.getContext())) {
                    ApiClient.ApiClientHolder.instance.getService().unfollowUser(user.userCode).enqueue(new UnfollowCallback(this));
                } else {
                    LoginActivity.start(fragment.getContext());
                }
            } else {
                if (AppUtils.isLoggedIn(fragment.getContext())) {
                    ApiClient.ApiClientHolder.instance.getService().followUser(user.userCode).enqueue(new FollowCallback(this));
                } else {
                    LoginActivity.start(fragment.getContext());
                }
            }
        } else if (id == R.id.tv_cancel) {
            dialog.dismiss();
        }
    }
}
