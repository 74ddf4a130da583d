/*
 * Dispatcher action built by VerifyCodeSender's response callback; running it casts the target to
 * VerifyCodeView and passes the stored VerifyCodeModel to showVerifyCode.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.VerifyCodeModel;

import app.network.ApiCallback;

import app.mvp.Dispatcher;

/** Sends a VerifyCodeModel to the VerifyCodeView. */
public class VerifyCodeSendCallback implements Dispatcher.Action {
	public final VerifyCodeModel verifyCode;

	public VerifyCodeSendCallback( ApiCallback handler, VerifyCodeModel verifyCode ) {
		this.verifyCode = verifyCode;
	}

	@Override
	public void run(@NonNull Object _v) { ((VerifyCodeView) _v).showVerifyCode(verifyCode); }
}
