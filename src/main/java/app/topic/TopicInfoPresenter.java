/*
 * Loads topic details for the stored user code and reports them to the TopicView. It passes along
 * a request timestamp that successful favorite and toggle callbacks set through setLoading(true)
 * and that a successful load clears.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.TopicInfoModel;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.mvp.Dispatcher;
import app.util.AppUtils;

public class TopicInfoPresenter extends Dispatcher<TopicView> {
    /**
     * 0 when no stamp is pending; otherwise the milliseconds since the epoch recorded by the last
     * setLoading(true).
     */
    public long lastRequestTime = 0;

    public void setLoading(boolean loading) {
        if (loading) {
            lastRequestTime = System.currentTimeMillis();
        } else {
            lastRequestTime = 0;
        }
    }

    public void loadTopicInfo(int topicId) {
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().getCircleDetail(userCode, topicId, this.lastRequestTime).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel object) {
                TopicInfoModel model = (TopicInfoModel) object;
                // The stamp resets before the view is updated. An error leaves it in place, so a
                // retry sends the same value.
                setLoading(false);
                dispatch(new TopicInfoSuccessCallback(this, model));
            }

            @Override
            public void onError(ApiError error) {
                dispatch(new Dispatcher.Action() {
                    @Override
                    public void run(@NonNull Object listener) {
                        TopicView topicView = (TopicView) listener;
                        topicView.onLoadError(error);
                    }
                });
            }
        });
    }
}
