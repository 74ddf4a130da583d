/*
 * Action that hands the duration flag from a game duration reply to the TopicView. The model's
 * mData must be non-null, which GameDurationCallback checks before creating this action.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.GameDurationModel;

import app.mvp.Dispatcher;

public class DurationSuccessCallback implements Dispatcher.Action {
    public final GameDurationModel model;

    public DurationSuccessCallback(GameDurationCallback callback, GameDurationModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object listener) {
        TopicView topicView = (TopicView) listener;
        topicView.setDurationFlag(model.mData.durationFlag);
    }
}
