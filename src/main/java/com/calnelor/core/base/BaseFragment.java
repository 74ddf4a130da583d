/*
 * Base fragment that stores its host as a FragmentActivity when attached; the cast in onAttach
 * throws ClassCastException if the host context is not one.
 */
package com.calnelor.core.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    public FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }
}
