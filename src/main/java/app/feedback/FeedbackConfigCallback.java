/*
 * Dispatcher action that shows the reply's full config list on the FeedbackView, unfiltered.
 */
package app.feedback;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.FeedBackModel;

import app.mvp.Dispatcher;

public class FeedbackConfigCallback implements Dispatcher.Action {
    public final FeedBackModel model;

    public FeedbackConfigCallback(ConfigLoadCallback configLoadCallback, FeedBackModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object target) {
        ((FeedbackView) target).showBeanList(this.model.mData.mConfigList);
    }
}
