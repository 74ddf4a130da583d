/*
 * Action that shows a loaded topic by passing the model's mData to TopicView.showTopicInfo when
 * the presenter dispatches it.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.TopicInfoModel;

import app.network.ApiCallback;
import app.mvp.Dispatcher;

public class TopicInfoSuccessCallback implements Dispatcher.Action {
    /**
     * Stored at construction and read only when run is called.
     */
    public final TopicInfoModel model;

    public TopicInfoSuccessCallback(ApiCallback apiCallback, TopicInfoModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object listener) {
        TopicView topicView = (TopicView) listener;
        topicView.showTopicInfo(model.mData);
    }
}
