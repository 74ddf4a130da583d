/*
 * Methods the password screens implement so that PasswordPresenter actions can report each step's
 * success or ApiError.
 */
package app.juvenile;

import app.network.ApiError;

import app.mvp.FeedbackView;

public interface PasswordView extends FeedbackView {
	void onPasswordSaved();

	void onPasswordSaveFailed(ApiError error);

	void onVerifyFailed(ApiError error);

	void onPasswordVerified();

	void onUnlockFailed(ApiError error);

	void onPasswordReset();
}
