/*
 * Logs a user in with a phone number and an SMS code. Before the first code request, a slide check
 * runs in LoginVerifyDialog; its result comes back through onVerified, which keeps it and sends
 * the code. Later taps on send reuse that result directly. The login tap signs the stamp, phone
 * and code and enqueues verifyRegister with a LoginRequest built on the presenter. Results come
 * back to this view through showVerifyCode, onVerifyCodeError, showLoginResult and onLoginError.
 * On success the token and user fields go into preferences, a VisibilityState event is posted and
 * the screen closes.
 */
package com.calnelor.zennorio.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calnelor.core.utils.SignHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.LoginBean;
import com.calnelor.zennorio.http.model.LoginModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.account.verify.LoginRequest;
import app.account.verify.LoginVerifyDialog;
import app.account.verify.VerifyCodeSender;
import app.account.verify.VerifyCodeView;
import app.model.VisibilityState;
import app.network.ApiClient;
import app.network.ApiError;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Phone + SMS code login: the code is requested through VerifyCodeSender, the login through
 * verifyRegister with a LoginRequest; both answer on the VerifyCodeView side.
 */
public class LoginActivity extends BaseMvpActivity implements VerifyCodeView, View.OnClickListener,
        LoginVerifyDialog.VerifyListener {

    /** Set by the captcha step; its result goes with the code request as captcha_data. */
    public boolean captchaPassed;
    /**
     * Kept for as long as the activity lives, and sent with every later code request; nothing here
     * resets it or captchaPassed.
     */
    public String captchaToken;

    /**
     * Both inputs are read fresh and trimmed on every click, so text typed after the captcha check
     * is what gets sent.
     */
    public EditText phoneInput;
    public EditText codeInput;

    /** The captcha result of the slide dialog, stored as JSON. */
    public static class StringPair {
        public String first;
        public String second;
    }

    /**
     * Opening point for other screens, such as the home page when a signed-out user tries to
     * follow someone.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // onClick and onVerified cast presenter to VerifyCodeSender, so the type returned here
        // must stay VerifyCodeSender.
        return new VerifyCodeSender();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.login_title);
        findViewById(R.id.id_back).setOnClickListener(this);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
    }

    @Override
    public void onClick(View v) {
        // The phone is read before the id is checked, so the empty-phone toast guards both send
        // and login; only back skips it.
        String phone = phoneInput.getText().toString().trim();
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.login_phone_hint));
        } else if (v.getId() == R.id.tv_send_code) {
            // the code is sent once the slide check has passed; its data goes with the request
            if (captchaPassed) {
                ((VerifyCodeSender) presenter).sendVerifyCode(phone, captchaToken);
            } else {
                // The activity is also the dialog's listener, so a passed check lands in
                // onVerified, which sends the code itself.
                new LoginVerifyDialog(this, this).show();
            }
        } else if (v.getId() == R.id.tv_login) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast(getString(R.string.login_code_hint));
                return;
            }
            // signed as the code request is: stamp in seconds, the same value in the request
            long stamp = System.currentTimeMillis() / 1000;
            // The three signed entries must be the same values passed to verifyRegister. For
            // example, 1234567 ms gives stamp 1234, and that 1234 goes both into the map and into
            // the call.
            HashMap<String, Object> map = new HashMap<>();
            map.put("stamp", stamp);
            map.put("phone", phone);
            map.put("sms_code", code);
            // The signature covers exactly the keys stamp, phone and sms_code; adding, renaming or
            // changing one changes the sign sent.
            String sign = SignHelper.INSTANCE.safeSign(map);
            ApiClient.ApiClientHolder.instance.getService().verifyRegister(phone, code, sign, stamp)
                    .enqueue(new LoginRequest((VerifyCodeSender) presenter));
        }
    }

    @Override
    public void onVerified(@NonNull String data) {
        // Set before sending, so the next tap on send skips the dialog and reuses this data.
        captchaPassed = true;
        captchaToken = data;
        ((VerifyCodeSender) presenter).sendVerifyCode(phoneInput.getText().toString().trim(), data);
    }

    @Override
    public void showVerifyCode(VerifyCodeModel verifyCode) {
        toast(getString(R.string.login_code_sent));
        // Moves the cursor to the code field so the user can type the received code at once.
        codeInput.requestFocus();
    }

    @Override
    public void onVerifyCodeError(ApiError error) {
        toast(error.message);
    }

    /** Stores the token and user where the app reads them (prefs cloud_game_pref), then says so. */
    @Override
    public void showLoginResult(LoginModel login) {
        // The user fields are written only when userInfo is present; otherwise earlier stored
        // values under those keys stay. user_cert is true only when realInfoBean exists and
        // certUserStatus is not 0, so a status of 0 or a missing bean stores false.
        LoginBean bean = login.mData;
        SharedPreferences.Editor prefs = getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit();
        prefs.putString("user_token", bean.tokenBean.token);
        if (bean.userInfo != null) {
            prefs.putString("user_phone", bean.userInfo.phone).putLong("user_id", bean.userInfo.userID)
                    .putString("user_code", bean.userInfo.userCode)
                    .putBoolean("user_cert", bean.userInfo.realInfoBean != null && bean.userInfo.realInfoBean.certUserStatus != 0);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so code
        // running after this line already reads the new token.
        prefs.apply();
        // Posted after the preferences edit, so a subscriber that reads the stored token sees the
        // new one.
        EventBus.getDefault().post(new VisibilityState(true));
        toast(getString(R.string.login_success));
        finish();
    }

    @Override
    public void onLoginError(ApiError error) {
        toast(error.message);
    }

    /**
     * Shows a short toast; every message and error on this screen goes through here.
     */
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
