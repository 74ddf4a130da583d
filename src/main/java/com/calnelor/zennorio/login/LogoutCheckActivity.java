/*
 * Runs the SMS-code step of account deletion. It reads the saved phone number, shows it masked in
 * a highlighted tip, and starts a 60-second countdown that keeps the resend button disabled.
 * Tapping resend signs a timestamp, the phone and a source value, then requests a new code,
 * passing this activity to LogoutCheckRequest. Tapping confirm sends a six-character code to the
 * account-destroy call, which LogoutRequest handles. onCreate, startCountDown, restartCountDown
 * and onDestroy all share the countdown timer, and startCountDown needs the views that onCreate
 * finds.
 */
package com.calnelor.zennorio.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.widget.SecurityCodeView;
import com.calnelor.core.base.BaseActivity;
import com.calnelor.core.utils.SignHelper;

import app.account.verify.LogoutCheckRequest;
import app.account.verify.LogoutRequest;
import app.network.ApiClient;

import java.util.HashMap;

public class LogoutCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded in onCreate from the cloud_game_pref preferences and empty when nothing is stored;
     * resend requests send it unmasked.
     */
    public String userPhone;
    public TextView resendButton, countDownText, confirmButton;
    public SecurityCodeView codeView;

    /** 倒计时。 */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        // Ticks come once a second for 60 seconds, and the whole seconds left are truncated, so
        // 59999 ms shows as "59s".
        @Override public void onTick(long millisUntilFinished) {
            countDownText.setText(millisUntilFinished / 1000 + "s");
        }

        // Undoes startCountDown: it re-enables and recolors the resend button and hides the
        // counter.
        @Override public void onFinish() {
            resendButton.setEnabled(true);
            resendButton.setTextColor(getResources().getColor(R.color.c_4F74FF));
            countDownText.setVisibility(View.GONE);
        }
    };

    /** Restarts the resend countdown of the given activity. */
    public static void restartCountDown(LogoutCheckActivity activity) {
        // Must only run after onCreate, because startCountDown uses the views found there.
        activity.startCountDown();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_check);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.logout_account);
        findViewById(R.id.id_back).setOnClickListener(this);
        TextView textView = findViewById(R.id.id_phone_text);
        SharedPreferences preferences = getSharedPreferences("cloud_game_pref", MODE_PRIVATE);
        userPhone = preferences.getString("user_phone", "");
        String maskedPhone;
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // so 12345678901 becomes 123****8901; any other length shows an empty string.
        if (userPhone.length() == 11) {
            maskedPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7);
        } else {
            maskedPhone = "";
        }
        String tipString = getString(R.string.input_phone_tips, maskedPhone);
        SpannableString spannableString = new SpannableString(tipString);
        // Colors everything from index 18 to the end of the formatted tip, so the tip must be at
        // least 18 characters long.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_4F74FF)), 18, tipString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        codeView = findViewById(R.id.id_input_check_sum);
        resendButton = findViewById(R.id.id_resend_sum);
        resendButton.setOnClickListener(this);
        countDownText = findViewById(R.id.id_count_down);
        confirmButton = findViewById(R.id.id_next_confirm_logout);
        confirmButton.setOnClickListener(this);
        startCountDown();
        codeView.setInputCompleteListener(new SecurityCodeView.OnInputListener() {
            @Override public void onInputChanged(boolean ready) {
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(R.drawable.shape_cccccc_20);
            }

            @Override
            public void onInputCleared() {
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
            }
        });
    }

    /**
     * Disables and greys the resend button and shows the counter before the timer starts; onFinish
     * reverses each of these steps.
     */
    public final void startCountDown() {
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(R.color.c_999999));
        countDownText.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so the timer no longer updates views of a destroyed
        // activity.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v.getId() == R.id.id_resend_sum) {
            int source = 2;
            // The timestamp is in whole seconds, and the same stamp, phone and source values go
            // into both the signed map and the request, so the signature covers what is sent.
            long timeStamp = System.currentTimeMillis() / 1000L;
            HashMap<String, Object> map = new HashMap<>();
            map.put("stamp", timeStamp);
            map.put("phone", userPhone);
            map.put("src", source);
            String sign = SignHelper.INSTANCE.safeSign(map);
            ApiClient.ApiClientHolder.instance.getService().requestRegisterCode(userPhone, source, sign, timeStamp, "").enqueue(new LogoutCheckRequest(this));
        } else if (v.getId() == R.id.id_next_confirm_logout) {
            String checkSum = codeView.getEditContent();
            // Empty input, or any length other than exactly six characters, stops here with a
            // toast and sends no request.
            if (TextUtils.isEmpty(checkSum) || checkSum.length() != 6) {
                Toast.makeText(this, R.string.check_sum_error, Toast.LENGTH_SHORT).show();
            } else {
                ApiClient.ApiClientHolder.instance.getService().applyAccountDestroy(checkSum).enqueue(new LogoutRequest(this));
            }
        }
    }
}
