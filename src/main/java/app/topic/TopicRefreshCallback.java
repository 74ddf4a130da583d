/*
 * Maps the outcome of a refresh request onto TopicBaseView through the TopicBasePresenter. Success
 * calls showContent and failure calls showError with the ApiError, each inside an action the
 * presenter dispatches.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class TopicRefreshCallback extends ApiCallback<BaseModel> {
    public final TopicBasePresenter presenter;

    public TopicRefreshCallback(TopicBasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The reply body is not read; only the fact of success matters here.
     */
    @Override
    public void onSuccess(BaseModel object) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicBaseView topicView = (TopicBaseView) listener;
                topicView.showContent();
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicBaseView topicView = (TopicBaseView) listener;
                topicView.showError(error);
            }
        });
    }
}
