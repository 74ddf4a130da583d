/*
 * Runs on the attached FeedbackView and shows only the config entries whose type equals the owning
 * callback's type.
 */
package app.feedback;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.FeedBackModel;

import app.mvp.Dispatcher;

import java.util.ArrayList;
import java.util.List;

public class ConfigFilterAction implements Dispatcher.Action {
    public final ConfigFetchCallback owner;
    public final FeedBackModel model;

    public ConfigFilterAction(ConfigFetchCallback configFetchCallback, FeedBackModel model) {
        this.owner = configFetchCallback;
        this.model = model;
    }

    @Override
    public void run(@NonNull Object target) {
        FeedbackView view = (FeedbackView) target;
        List<FeedBackModel.FeedBackBean> beans = new ArrayList<>();
        // Null entries are skipped; if none match, an empty list is still shown.
        for (FeedBackModel.FeedBackBean feedBackBean : this.model.mData.mConfigList) {
            if (feedBackBean != null && feedBackBean.type == this.owner.type) {
                beans.add(feedBackBean);
            }
        }
        view.showBeanList(beans);
    }
}
