/*
 * View callbacks for comment likes: one pair serves CommentActionCallback results and one pair
 * serves CommentLikePresenter results.
 */
package app.topic;

import app.network.ApiError;
import app.mvp.FeedbackView;

public interface CommentView extends FeedbackView {

    void setLiked(boolean liked);

    void onLikeError(boolean liked, ApiError error);

    void onLikeUpdated(boolean liked);

    void onLikeUpdateError(boolean liked, ApiError error);
}
