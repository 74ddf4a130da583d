/*
 * These are the callbacks a view receives from BindingPresenter: onBindingModel on success, and
 * onItemUpdate with the error on failure.
 */
package app.zennorio.binding;

import com.calnelor.zennorio.http.model.BindingModel;

import app.mvp.FeedbackView;
import app.network.ApiError;

public interface BindingObserver extends FeedbackView {

    void onItemUpdate(ApiError error);

    void onBindingModel(BindingModel model);

}
