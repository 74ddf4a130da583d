/*
 * A fragment that hosts the controller and keyboard search list made by
 * SearchHandleKeyboardAdapter. The adapter is created once per fragment in onCreate. Each
 * onCreateView inflates the outer layout and places the adapter's fresh view inside its
 * fl_search_list container.
 */
package com.calnelor.zennorio.gameplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.controller.SearchHandleKeyboardAdapter;

public class SearchHandleKeyboardFragment extends BaseFragment {

    public SearchHandleKeyboardAdapter keyboardHelper; // 搜索手柄和键鼠
    public ConfigPCController configController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the same adapter serves every view the fragment recreates.
        keyboardHelper = new SearchHandleKeyboardAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter's view is added into the fl_search_list frame, not returned directly, so the
        // outer layout wraps it.
        View view = inflater.inflate(R.layout.fragment_search_handle_keyboard, container, false);
        ((FrameLayout) view.findViewById(R.id.fl_search_list)).addView(keyboardHelper.createView(inflater, container));
        return view;
    }
}
