/*
 * Sends a comment like change to the server with thumbRemark. It reports the result to the
 * attached CommentView through dispatch, as onLikeUpdated on success or onLikeUpdateError on
 * failure.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class CommentLikePresenter extends Dispatcher<CommentView> {
    /**
     * liked true sends flag 0 and liked false sends flag 1. The call is enqueued, so results
     * arrive later and carry the same liked value that was passed in.
     */
    public void setCommentLiked(int commentId, boolean liked) {
        (liked ?
                ApiClient.ApiClientHolder.instance.getService().thumbRemark(commentId, 0)
                : ApiClient.ApiClientHolder.instance.getService().thumbRemark(commentId, 1))
                .enqueue(new ApiCallback<BaseModel>() {
                    // dispatch here is the presenter's own, reached from inside the anonymous
                    // callback.
                    @Override
                    public void onSuccess(BaseModel object) {
                        dispatch(new Action() {
                            @Override
                            public void run(@NonNull Object listener) {
                                CommentView commentView = (CommentView) listener;
                                commentView.onLikeUpdated(liked);
                            }
                        });
                    }

                    @Override
                    public void onError(ApiError error) {
                        dispatch(new Action() {
                            @Override
                            public void run(@NonNull Object listener) {
                                CommentView commentView = (CommentView) listener;
                                commentView.onLikeUpdateError(liked, error);
                            }
                        });
                    }
                });
    }
}
