/*
 * Records the captcha SDK's outcome in LoginActivity's captchaPassed and captchaToken fields. A
 * close by the user or any error clears the pass flag, and an error also logs and toasts its code
 * and message. A success close sets the flag, as does a non-empty validate string, which is also
 * stored as the token. An empty validate string counts as a failure and shows a toast.
 */
package app.account.verify;

import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;
import com.calnelor.zennorio.login.LoginActivity;

import app.util.AppUtils;

/** CaptchaCallback for the LoginActivity. */
public class CaptchaCallback implements CaptchaListener {
	public final LoginActivity loginActivity;

	public CaptchaCallback(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClose(Captcha.CloseType closeType) {
		// Close types other than the two checked here leave captchaPassed unchanged.
		if (closeType == Captcha.CloseType.USER_CLOSE) {
			// 用户取消了验证
			loginActivity.captchaPassed = false;
		} else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) { // 验证成功自动关闭验证框
			loginActivity.captchaPassed = true;
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		loginActivity.captchaPassed = false;

		String tip = "验证出错，错误码:" + errorCode + " 错误信息:" + msg;
		AppUtils.logTagged("Captcha", tip);
		Toast.makeText(loginActivity.getApplicationContext(), tip, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onValidate(String result, String validate, String msg) {
		if (!TextUtils.isEmpty(validate)) {

			loginActivity.captchaPassed = true;
			loginActivity.captchaToken = validate;
		} else {
			loginActivity.captchaPassed = false;
			Toast.makeText(loginActivity.getApplicationContext(), "验证失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onReady() {
	}
}
