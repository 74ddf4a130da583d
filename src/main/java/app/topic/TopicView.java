/*
 * View contract for the topic screen. It covers topic info, toggle and favorite results with their
 * errors, the duration flag, load errors and a general error callback.
 */
package app.topic;

import com.calnelor.zennorio.http.model.TopicInfoModel;

import app.network.ApiError;
import app.mvp.FeedbackView;

public interface TopicView extends FeedbackView {
    void showTopicInfo(TopicInfoModel.TopicInfoBean mData);

    void setToggleState(boolean enabled);

    void onToggleError(boolean enabled, ApiError error);

    void setFavorite(boolean favorite);

    void onFavoriteError(boolean favorite, ApiError error);

    void onLoadError(ApiError error);

    void setDurationFlag(int durationFlag);

    void onError(ApiError error);
}
