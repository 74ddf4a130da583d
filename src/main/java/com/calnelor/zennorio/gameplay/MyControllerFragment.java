/*
 * A fragment that shows a controller list and hands view creation and loading to
 * MyControllerListAdapter. The adapter is built once in onCreate with the controller type from the
 * arguments. Each onCreateView clears the selection and reloads the list.
 */
package com.calnelor.zennorio.gameplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;

import app.controller.MyControllerListAdapter;

public class MyControllerFragment extends BaseFragment {

    public int controllerType;
    public MyControllerListAdapter controllerHelper;
    public ConfigPCController configController;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            controllerType = bundle.getInt("controller_type");
        }

        // Without a "controller_type" argument, controllerType keeps its default of 0.
        controllerHelper = new MyControllerListAdapter(this, controllerType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = controllerHelper.createView(inflater, container);
        // The selection is reset to -1 before reload on every view creation, so a recreated view
        // starts with nothing selected.
        controllerHelper.selectedPosition = -1; // 默认全都未选中
        controllerHelper.reload();
        return view;
    }
}
