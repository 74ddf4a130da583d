/*
 * Routes a verification-code response to the LoginPresenter's views. A success is cast to
 * VerifyCodeModel and sent as a VerifyCodeLoginCallback, which calls showVerifyCode. A failure is
 * sent as a LoginErrorCallback, which calls onVerifyError.
 */
package app.account.verify;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class VerifyCodeResponseHandler extends ApiCallback {
	public final LoginPresenter presenter;

	public VerifyCodeResponseHandler(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel baseModel) {
		// Any other BaseModel subtype makes this cast throw ClassCastException.
		final VerifyCodeModel verifyCode = (VerifyCodeModel) baseModel;
		presenter.dispatch(new VerifyCodeLoginCallback(this, verifyCode));
	}

	@Override
	public void onError(ApiError error) { presenter.dispatch(new LoginErrorCallback(error)); }
}
