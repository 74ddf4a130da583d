/*
 * Verifies a phone code before a youth-mode password can be set again. The stored phone is shown
 * and a code is requested as soon as the screen opens, and the resend link requests another. When
 * the code view is full it reports to CheckSumCodeListener, and submitCode sends the entered code
 * with the phone; CheckSumRequestCallback handles the reply.
 */
package com.calnelor.zennorio.juvenile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.core.utils.SignHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.VerifyCodeModel;
import com.calnelor.zennorio.widget.SecurityCodeView;

import app.juvenile.CheckSumCodeListener;
import app.juvenile.CheckSumRequestCallback;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * Forgotten youth password: an SMS code sent to the stored phone is checked, then
 * SetPasswordActivity (mode 2) sets a new password.
 */
public class CheckSumActivity extends BaseActivity implements View.OnClickListener {

    public String userPhone;
    public SecurityCodeView codeInputView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sum);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.juvenile_mode);
        findViewById(R.id.id_back).setOnClickListener(this);
        findViewById(R.id.id_resend_sum).setOnClickListener(this);
        // Empty when no phone is stored, and the request is still sent with it.
        userPhone = AppUtils.getStringPref(this, "user_phone", "");
        ((TextView) findViewById(R.id.id_phone_text)).setText(getString(R.string.juvenile_check_sum_tips, userPhone));
        codeInputView = findViewById(R.id.id_input_check_sum);
        codeInputView.setInputCompleteListener(new CheckSumCodeListener(this));
        sendCode();
    }

    /** Sends the SMS code, signed as the other SMS requests are. */
    public final void sendCode() {
        // Source 2 is both signed in the map and passed to the request, so the two must agree.
        int source = 2;
        // Seconds, not milliseconds; the same value goes into the map and the request so that the
        // sign matches.
        long timeStamp = System.currentTimeMillis() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        map.put("stamp", timeStamp);
        map.put("phone", userPhone);
        map.put("src", source);
        // The sign covers only stamp, phone and src; the final empty argument is not part of it.
        String sign = SignHelper.INSTANCE.safeSign(map);
        ApiClient.ApiClientHolder.instance.getService().requestRegisterCode(userPhone, source, sign, timeStamp, "").enqueue(new ApiCallback<VerifyCodeModel>() {
            // Nothing happens on success; the user waits for the text.
            @Override
            public void onSuccess(VerifyCodeModel result) {
            }

            @Override
            public void onError(ApiError error) {
                Toast.makeText(CheckSumActivity.this, error.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void submitCode() {
        // Sends whatever the code view holds, together with the stored phone.
        ApiClient.ApiClientHolder.instance.getService().verifyYouthSmsCode(userPhone, codeInputView.getEditContent()).enqueue(new CheckSumRequestCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v.getId() == R.id.id_resend_sum) {
            sendCode();
        }
    }
}
