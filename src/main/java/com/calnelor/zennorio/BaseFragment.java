/*
 * Base fragment that keeps its host activity from onAttach and shows or hides a spinner dialog
 * over it.
 */
package com.calnelor.zennorio;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {
    public FragmentActivity activity;
    public ProgressDialog progressDialog;

    public void showProgress(String message) {
        // Uses the activity field, so this only works after onAttach has run; before that,
        // activity is null.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismiss(){
        if (progressDialog !=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
    }
}
