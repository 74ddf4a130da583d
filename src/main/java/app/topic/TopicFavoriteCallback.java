/*
 * Reports a favorite change to the TopicView through the presenter. Success first stamps the
 * presenter's request time and then calls setFavorite, and failure calls onFavoriteError. Both
 * calls carry the favorite value fixed at construction.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class TopicFavoriteCallback extends ApiCallback<BaseModel> {
    public final TopicInfoPresenter presenter;
    public final boolean favorite;

    public TopicFavoriteCallback(TopicInfoPresenter presenter, boolean favorite) {
        this.presenter = presenter;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(BaseModel object) {
        // Stamping the current time makes the next loadTopicInfo send it instead of 0, until a
        // successful load resets it.
        presenter.setLoading(true);
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicView topicView = (TopicView) listener;
                topicView.setFavorite(TopicFavoriteCallback.this.favorite);
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicView topicView = (TopicView) listener;
                topicView.onFavoriteError(TopicFavoriteCallback.this.favorite, error);
            }
        });
    }
}
