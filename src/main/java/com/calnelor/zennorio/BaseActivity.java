/*
 * Common base for activities: it forwards pause and resume to BaseSdk after the framework
 * callbacks, and offers a modal spinner dialog that showProgress opens and dismissProgress closes.
 */
package com.calnelor.zennorio;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obvivex.analyticssdk.BaseSdk;

public abstract class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public void showProgress(String message) {
        // Each call builds a fresh dialog and overwrites the field, so dismissProgress reaches
        // only the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not close it, so it stays until dismissProgress or the
        // back key closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    public void dismissProgress(){
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
