/*
 * Turns the outcome of a comment like request into a CommentView call through the presenter:
 * setLiked on success and onLikeError with the error on failure. Both calls carry the liked value
 * fixed at construction.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class CommentActionCallback extends ApiCallback<BaseModel> {
    public final CommentLikePresenter presenter;
    /**
     * The state that was requested, passed back to the view whether the request succeeded or
     * failed.
     */
    public final boolean liked;

    public CommentActionCallback(CommentLikePresenter presenter, boolean liked) {
        this.presenter = presenter;
        this.liked = liked;
    }

    @Override
    public void onSuccess(BaseModel object) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                CommentView commentView = (CommentView) listener;
                commentView.setLiked(CommentActionCallback.this.liked);
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                CommentView commentView = (CommentView) listener;
                commentView.onLikeError(CommentActionCallback.this.liked, error);
            }
        });
    }
}
