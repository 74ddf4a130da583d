/*
 * Forwards a response to the PasswordPresenter's views: a success calls
 * PasswordView.onPasswordReset, and a failure dispatches a DismissErrorCallback, which ends in
 * onPasswordSaveFailed.
 */
package app.juvenile;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class PasswordStatusCallback extends ApiCallback<BaseModel> {
	public final PasswordPresenter presenter;

	public PasswordStatusCallback(PasswordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel result) { presenter.dispatch(PasswordView::onPasswordReset); }

	@Override
	public void onError(ApiError error) { presenter.dispatch(new DismissErrorCallback(error)); }
}
