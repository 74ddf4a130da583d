/*
 * Receives the code dialog's result for LoginActivity and records it in the activity's
 * captchaPassed and captchaToken fields.
 */
package app.account.verify;

import android.text.TextUtils;

import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.vfcode.dialog.VFIResultsListener;

import com.google.gson.Gson;

public class VerifyFieldResultListener implements VFIResultsListener {
	public final LoginActivity loginActivity;

	public VerifyFieldResultListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * 返回验证结果
	 */
	@Override
	public void onResultsClick(String msg, String results) {
		// Empty or null results fail the check and leave captchaToken untouched.
		if (TextUtils.isEmpty(results)) {
			loginActivity.captchaPassed = false;
		} else {
			loginActivity.captchaPassed = true;

			LoginActivity.StringPair sp = new LoginActivity.StringPair();
			sp.second = results;
			sp.first = msg;

			Gson gson = new Gson();
			// The token becomes the Gson JSON of the msg/results pair.
			loginActivity.captchaToken = gson.toJson(sp);
		}
	}
}
