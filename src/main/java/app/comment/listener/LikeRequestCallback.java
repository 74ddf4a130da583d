/*
 * Applies the server's reply to a like toggle sent from a comment list item by having the adapter
 * redraw that item's like view in the new state. On success the state flips relative to likesFlag.
 * Error codes 3105 and 3106 set it to liked and unliked outright, and other errors show a toast.
 */
package app.comment.listener;

import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.ApiCallback;
import app.network.ApiError;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.home.CommentDetailAdapter;

public class LikeRequestCallback extends ApiCallback<BaseModel> {

    public final CommentDetailAdapter adapter;
    public final CommentDetailBean commentBean;
    public final TextView likeView;

    public LikeRequestCallback(CommentDetailAdapter adapter, CommentDetailBean commentBean,
                               TextView likeView) {
        this.adapter = adapter;
        this.commentBean = commentBean;
        this.likeView = likeView;
    }

    @Override
    public void onSuccess(BaseModel result) {
        // likesFlag is read when the reply arrives, so it must still hold the value that was sent
        // with the request for the flip to reach the opposite state.
        if (commentBean.likesFlag == 1) {
            adapter.updateLikeState(commentBean, likeView, false);
        } else {
            adapter.updateLikeState(commentBean, likeView, true);
        }
    }

    @Override
    public void onError(@NonNull ApiError error) {
        if (error.code == 3105) {
            adapter.updateLikeState(commentBean, likeView, true);
        } else if (error.code == 3106) {
            adapter.updateLikeState(commentBean, likeView, false);
        } else {
            Toast.makeText(adapter.context, error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
