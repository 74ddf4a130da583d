/*
 * Reports a toggle change to the TopicView through the presenter. Success stamps the presenter's
 * request time and then calls setToggleState, and failure calls onToggleError. Both calls carry
 * the enabled value given at construction.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class TopicToggleCallback extends ApiCallback<BaseModel> {
    public final TopicInfoPresenter presenter;
    public final boolean enabled;

    public TopicToggleCallback(TopicInfoPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(BaseModel object) {
        // As with the favorite callback, this makes the next loadTopicInfo send the current time
        // rather than 0.
        presenter.setLoading(true);
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicView topicView = (TopicView) listener;
                topicView.setToggleState(TopicToggleCallback.this.enabled);
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicView topicView = (TopicView) listener;
                topicView.onToggleError(TopicToggleCallback.this.enabled, error);
            }
        });
    }
}
