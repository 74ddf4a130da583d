/*
 * View callbacks from UpdatePresenter: onUpdate after success, and onItemChanged with the error
 * after failure.
 */
package app.zennorio.binding;

import app.mvp.FeedbackView;
import app.network.ApiError;

public interface UpdateObserver extends FeedbackView {

    void onItemChanged(ApiError error);

    void onUpdate();

}
