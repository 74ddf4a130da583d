/*
 * Dispatcher action that casts its target to PasswordView and reports the stored error through
 * onUnlockFailed.
 */
package app.juvenile;

import app.network.ApiError;

import app.mvp.Dispatcher;

public final class RetryErrorCallback implements Dispatcher.Action {
	private final ApiError error;

	public RetryErrorCallback(ApiError error) { this.error = error; }

	@Override
	public final void run(Object view) { ((PasswordView) view).onUnlockFailed(error); }
}
