/*
 * Applies the outcome of a like toggle to one comment row through
 * PersonalCommentHolder.updateLikeState. On success the state passed is the opposite of
 * comment.likesFlag: a flag of 1 passes false, and any other value passes true. Error codes 3105
 * and 3106 pass true and false with no message, and any other error only shows its message.
 */
package app.personal.comment;

import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;

import app.network.ApiCallback;
import app.network.ApiError;

public class CommentLikeCallback extends ApiCallback<BaseModel> {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;
    public final TextView likeCountView;

    public CommentLikeCallback(PersonalCommentHolder holder, CommentDetailBean comment, TextView likeCountView) {
        this.holder = holder;
        this.comment = comment;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onError(ApiError error) {
        if (error.code == 3105) {
            PersonalCommentHolder.updateLikeState(holder, comment, likeCountView, true);
        } else if (error.code == 3106) {
            PersonalCommentHolder.updateLikeState(holder, comment, likeCountView, false);
        } else {
            Toast.makeText(likeCountView.getContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(BaseModel data) {
        // likesFlag is read when the response arrives, so it must still hold the value that was
        // sent with the request.
        if (comment.likesFlag == 1) {
            PersonalCommentHolder.updateLikeState(holder, comment, likeCountView, false);
        } else {
            PersonalCommentHolder.updateLikeState(holder, comment, likeCountView, true);
        }
    }
}
