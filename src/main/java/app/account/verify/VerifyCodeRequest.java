/*
 * Forwards a response to the LoginPresenter's views without casting it. A success dispatches an
 * inline action calling LoginView.onBaseResponse with the raw BaseModel. A failure dispatches a
 * LoginFailureCallback, which ends in onLoginError.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.mvp.Dispatcher;

/** Dispatches a BaseModel result to the LoginView. */
public class VerifyCodeRequest extends ApiCallback<BaseModel> {
	public final LoginPresenter presenter;

	public VerifyCodeRequest(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel baseModel) {
		presenter.dispatch(new Dispatcher.Action() {
			@Override
			public void run(@NonNull Object loginView) { ((LoginView) loginView).onBaseResponse(baseModel); }
		});
	}

	@Override
	public void onError(ApiError error) { presenter.dispatch(new LoginFailureCallback(error)); }
}
