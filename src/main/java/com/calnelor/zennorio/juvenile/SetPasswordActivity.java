/*
 * Runs the youth-mode password steps on one code input whose completion listener is swapped at
 * each step. showStep sets the tip, clears the input and installs the next listener, each built
 * with this activity, while firstPassword links a first entry to its confirmation. Results come
 * back through the PasswordView methods: a saved password sets GlobalConfig's frameRate to 1, a
 * verified one sets it to 0, and either then finishes. The presenter is attached in onCreate,
 * before any step can send a request, and is detached in onDestroy.
 */
package com.calnelor.zennorio.juvenile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.widget.SecurityCodeView;

import app.activity.GlobalConfig;
import app.juvenile.PasswordPresenter;
import app.juvenile.PasswordStatusCallback;
import app.juvenile.PasswordVerifyCallback;
import app.juvenile.PasswordView;
import app.juvenile.SetPasswordFifthListener;
import app.juvenile.SetPasswordFirstListener;
import app.juvenile.SetPasswordFourthListener;
import app.juvenile.SetPasswordSecondListener;
import app.juvenile.SetPasswordThirdListener;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

import com.google.gson.JsonObject;

/**
 * The youth mode password. Modes: 1 set a password and start the mode; 2 a new password after the
 * SMS check; 3 and 4 (from the game start) enter the password to close the mode.
 */
public class SetPasswordActivity extends BaseActivity implements PasswordView, View.OnClickListener {

    public static final int MODE_OPEN = 1;
    public static final int MODE_RESET = 2;
    public static final int MODE_CLOSE = 3;
    public static final int MODE_EXIT = 4;

    public final PasswordPresenter presenter = new PasswordPresenter();
    public int mode;
    /** The first entry of a new password, compared with the confirmation. */
    public String firstPassword;
    public TextView tipText;
    public SecurityCodeView codeInputView;

    public static void start(Context context, int mode) {
        context.startActivity(new Intent(context, SetPasswordActivity.class).putExtra("mode", mode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // With no mode extra the screen starts in MODE_OPEN.
        mode = getIntent().getIntExtra("mode", MODE_OPEN);
        presenter.attachView(this);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.juvenile_mode);
        findViewById(R.id.id_back).setOnClickListener(this);
        tipText = findViewById(R.id.id_password_tip);
        codeInputView = findViewById(R.id.id_input_password);
        View forget = findViewById(R.id.id_forget_password);
        forget.setOnClickListener(this);
        if (mode == MODE_OPEN) {
            showStep(R.string.set_juvenile_password, new SetPasswordFirstListener(this));
        } else if (mode == MODE_RESET) {
            showStep(R.string.set_juvenile_password, new SetPasswordThirdListener(this));
        } else {
            showStep(R.string.input_juvenile_password, new SetPasswordSecondListener(this));
            forget.setVisibility(View.VISIBLE);
        }
    }

    public final void showStep(int tipRes, SecurityCodeView.OnInputListener listener) {
        tipText.setText(tipRes);
        // Each step starts from an empty input, and the new listener makes the next full entry go
        // to this step.
        codeInputView.clearInput();
        codeInputView.setInputCompleteListener(listener);
    }

    /** Mode 1, first entry: kept, then confirmed. */
    public final void submitRegisterPassword() {
        firstPassword = codeInputView.getEditContent();
        showStep(R.string.confirm_juvenile_password, new SetPasswordFifthListener(this));
    }

    /** Mode 1, confirmation: saves the password and starts the mode. */
    public final void saveNewPassword() {
        if (matchesFirst()) {
            // The raw password and 1 go to the presenter, whereas the reset path below encodes the
            // password itself.
            presenter.submitPassword(firstPassword, 1);
        }
    }

    /** Mode 2, first entry of the new password. */
    public final void saveFirstPassword() {
        firstPassword = codeInputView.getEditContent();
        showStep(R.string.confirm_juvenile_password, new SetPasswordFourthListener(this));
    }

    /** Mode 2, confirmation: sets the new password. */
    public final void submitResetPassword() {
        if (matchesFirst()) {
            JsonObject params = new JsonObject();
            // Encoded before sending; the raw text is kept only in firstPassword.
            params.addProperty("password", AppUtils.encodePassword(firstPassword));
            ApiClient.ApiClientHolder.instance.getService().setYouthPassword(params).enqueue(new PasswordStatusCallback(presenter));
        }
    }

    /** Modes 3 and 4: the password closes the mode. */
    public final void handleModeInput() {
        JsonObject params = new JsonObject();
        params.addProperty("password", AppUtils.encodePassword(codeInputView.getEditContent()));
        params.addProperty("status", 0);
        ApiClient.ApiClientHolder.instance.getService().setYouthProtect(params).enqueue(new PasswordVerifyCallback(presenter));
    }

    /** A confirmation that differs starts the new password again. */
    public final boolean matchesFirst() {
        // For example, 1234 followed by 1243 fails: a toast shows, the input clears and the first
        // entry is asked for again.
        if (codeInputView.getEditContent().equals(firstPassword)) {
            return true;
        }
        Toast.makeText(this, R.string.juvenile_password_differ, Toast.LENGTH_SHORT).show();
        // The mode decides the restart: MODE_OPEN goes back to its first listener, and any other
        // mode goes to the reset one.
        showStep(R.string.set_juvenile_password, mode == MODE_OPEN ? new SetPasswordFirstListener(this) : new SetPasswordThirdListener(this));
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPasswordSaved() {
        // 1 marks youth mode as on, which is how JuvenileStateActivity reads it.
        GlobalConfig.getInstance().frameRate = 1;
        finish();
    }

    @Override
    public void onPasswordReset() {
        Toast.makeText(this, R.string.juvenile_password_reset, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPasswordVerified() {
        // 0 marks youth mode as off.
        GlobalConfig.getInstance().frameRate = 0;
        finish();
    }

    @Override
    public void onPasswordSaveFailed(ApiError error) {
        // Save and verify failures share one handler, which clears the input for another try and
        // shows the server's message.
        onUnlockFailed(error);
    }

    @Override
    public void onVerifyFailed(ApiError error) {
        onUnlockFailed(error);
    }

    @Override
    public void onUnlockFailed(ApiError error) {
        codeInputView.clearInput();
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v.getId() == R.id.id_forget_password) {
            // This screen closes, and the flow goes on in CheckSumActivity with the SMS check.
            startActivity(new Intent(this, CheckSumActivity.class));
            finish();
        }
    }
}
