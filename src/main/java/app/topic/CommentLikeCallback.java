/*
 * Applies a confirmed like toggle to one comment row. On success it flips the comment's thumbFlag,
 * adjusts its like count and restyles the row; on failure it only toasts the server message.
 */
package app.topic;

import android.content.Context;
import android.widget.Toast;

import com.example.core.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.topic.TopicHomeItemAdapter;

import app.network.ApiCallback;
import app.network.ApiError;

public class CommentLikeCallback extends ApiCallback<BaseModel> {
    public final TopicCommentListModel.TopicCommentBean comment;
    public final TopicHomeItemAdapter.TopicHomeItemHolder holder;
    public final Context context;

    public CommentLikeCallback(TopicHomeItemAdapter tipsAdapter, TopicCommentListModel.TopicCommentBean comment, TopicHomeItemAdapter.TopicHomeItemHolder holder, Context context) {
        this.comment = comment;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onSuccess(BaseModel object) {
        // The current flag picks the direction: flag 1 with count 5 becomes flag 0, count 4 and
        // gray. Any other flag value counts as not liked, so flag 0 with count 5 becomes flag 1,
        // count 6 and blue.
        if (comment.thumbFlag == 1) {
            holder.updateLikeStyle(R.color.c_666666, com.calnelor.cloudpc.R.mipmap.icon_likes_gray);
            comment.thumbFlag = 0;
            comment.likeCount--;
        } else {
            holder.updateLikeStyle(R.color.c_4F74FF, com.calnelor.cloudpc.R.mipmap.icon_likes_blue);
            comment.thumbFlag = 1;
            comment.likeCount++;
        }
        holder.likeCountView.setText(String.valueOf(comment.likeCount));
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
    }
}
