/*
 * Fragment that keeps its host activity from onAttach and checks permission results for request
 * code 1000, testing each denied permission against the rationale flag. Results with another code,
 * arrays of different lengths, or a missing or finishing activity are ignored, and any exception
 * is printed rather than thrown.
 */
package com.calnelor.zennorio.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * 动态权限处理类
 */
public class DynamicPermissionFragment extends Fragment {
    /**
     * activity
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if ((activity != null) && (!activity.isFinishing())) {
                // The two arrays are read in parallel, so their lengths must match; an interrupted
                // request delivers empty arrays, and then the loop does nothing.
                if ((1000 == requestCode) && (permissions.length == grantResults.length)) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        boolean flag = grantResults[i] != PackageManager.PERMISSION_GRANTED;
                        if (flag) {
                            // For a permission that was just denied, the negated flag is true when
                            // the system will no longer show the request dialog for it.
                            boolean shouldShowRequestPermissionRationale = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
