/*
 * Forwards a response to the PasswordPresenter's views: a success calls
 * PasswordView.onPasswordVerified, and a failure dispatches a ReportErrorCallback, which ends in
 * onVerifyFailed.
 */
package app.juvenile;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class PasswordVerifyCallback extends ApiCallback<BaseModel> {
	public final PasswordPresenter presenter;

	public PasswordVerifyCallback(PasswordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel result) { presenter.dispatch(PasswordView::onPasswordVerified); }

	@Override
	public void onError(ApiError error) { presenter.dispatch(new ReportErrorCallback(error)); }
}
