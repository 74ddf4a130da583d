/*
 * Dispatcher action created by VerifyCodeResponseHandler on success; running it casts the target
 * to LoginView and passes the stored VerifyCodeModel to showVerifyCode.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.VerifyCodeModel;

import app.mvp.Dispatcher;

/** Sends a VerifyCodeModel to the LoginView. */
public class VerifyCodeLoginCallback implements Dispatcher.Action {
	public final VerifyCodeModel verifyCode;

	public VerifyCodeLoginCallback( VerifyCodeResponseHandler handler, VerifyCodeModel verifyCode ) {
		this.verifyCode = verifyCode;
	}

	@Override
	public void run(@NonNull Object loginView) { ((LoginView) loginView).showVerifyCode(verifyCode); }
}
