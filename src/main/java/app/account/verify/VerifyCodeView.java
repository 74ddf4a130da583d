/*
 * Methods the verification-code screen implements for dispatched code and login results, each
 * paired with an ApiError callback.
 */
package app.account.verify;

import com.calnelor.zennorio.http.model.LoginModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;

import app.network.ApiError;

import app.mvp.FeedbackView;

public interface VerifyCodeView extends FeedbackView {
	void showVerifyCode(VerifyCodeModel verifyCode);

	void onVerifyCodeError(ApiError error);

	void showLoginResult(LoginModel login);

	void onLoginError(ApiError error);
}
