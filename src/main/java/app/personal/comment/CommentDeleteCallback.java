/*
 * Receives the result of a comment delete request for one list row. On success the comment is
 * removed from the holder's list and a short toast confirms it. On failure the server's error
 * message is shown and the list is left unchanged.
 */
package app.personal.comment;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;

import app.network.ApiCallback;
import app.network.ApiError;

public class CommentDeleteCallback extends ApiCallback<BaseModel> {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;

    public CommentDeleteCallback(PersonalCommentHolder holder, CommentDetailBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onSuccess(BaseModel data) {
        holder.commentList.removeItem(comment);
        Toast.makeText(holder.contentView.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(holder.contentView.getContext(), error.message, Toast.LENGTH_SHORT).show();
    }
}
