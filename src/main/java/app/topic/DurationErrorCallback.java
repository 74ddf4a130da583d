/*
 * Action dispatched when a game duration reply has no data; it reports an ApiError with code 2 and
 * a fixed message to the TopicView's onError.
 */
package app.topic;

import androidx.annotation.NonNull;

import app.network.ApiError;
import app.mvp.Dispatcher;

public class DurationErrorCallback implements Dispatcher.Action {
    public DurationErrorCallback(GameDurationCallback callback) {
    }

    @Override
    public void run(@NonNull Object listener) {
        TopicView topicView = (TopicView) listener;
        ApiError error = new ApiError(2, "服务端数据为空");
        topicView.onError(error);
    }
}
