/*
 * Targets of the LoginPresenter's actions: one method for each success type from the login and
 * code callbacks, and three ApiError methods so that failures from each request can be told apart.
 */
package app.account.verify;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.LoginModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;

import app.network.ApiError;

import app.mvp.FeedbackView;

/** Receives the results dispatched by the LoginPresenter. */
public interface LoginView extends FeedbackView {
	void onBaseResponse(BaseModel baseModel);

	void showLogin(LoginModel login);

	void showVerifyCode(VerifyCodeModel verifyCode);

	void onVerifyError(ApiError error);

	void onLoginError(ApiError error);

	void onLoginFailed(ApiError error);
}
