/*
 * Abstract base activity that shows and dismisses a spinner progress dialog, forwards activity
 * results to an optional ActivityCallback, and reports each pause and resume to BaseSdk after the
 * framework call.
 */
package com.calnelor.core.base;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obvivex.analyticssdk.BaseSdk;

import lib.cloudgame.core.ActivityCallback;

public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgress(String text) {
        // Each call builds a new dialog and overwrites the field, so dismissProgress reaches only
        // the most recently shown one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(text);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 请求Activity 回调接口
     */
    public ActivityCallback resultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The framework handling runs first, and the result is passed on only when a listener has
        // been assigned.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseSdk.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseSdk.onResume(this);
    }

    public void dismissProgress() {
        // Calling this before any showProgress, or after the dialog has closed, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
