/*
 * View callbacks from ItemPresenter: onItemRefresh after success, and onItemBound with the error
 * after failure.
 */
package app.zennorio.binding;

import app.mvp.FeedbackView;
import app.network.ApiError;

public interface ItemObserver extends FeedbackView {

    void onItemRefresh();

    void onItemBound(ApiError error);

}
