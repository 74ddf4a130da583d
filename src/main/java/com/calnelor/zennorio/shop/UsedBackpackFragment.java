/*
 * Lists the backpack cards that have already been used, through UsedBackpackListController. The
 * controller is created in onCreate. onCreateView then adds the controller's view into the list
 * container and reloads it. The back button finishes the host activity.
 */
package com.calnelor.zennorio.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.cloud.game.shop.UsedBackpackListController;

public class UsedBackpackFragment extends BaseFragment {

	public UsedBackpackListController presenter;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onCreateView so that createView and reload have a controller to call.
		presenter = new UsedBackpackListController(this);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater
										 inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_used_backpack, container, false);
		view.findViewById(R.id.id_back).setOnClickListener((View.OnClickListener) v -> {
			activity.finish();
        });
		TextView textView = (TextView)view.findViewById(R.id.id_page_text);
		textView.setText(R.string.backpack_have_used);

		// Cast to ViewGroup only, so the container may be any layout type.
		ViewGroup listLayout = (ViewGroup)view.findViewById(R.id.id_list_layout);
		listLayout.addView(presenter.createView(inflater,listLayout));
		// Reload runs after the list view is attached, matching the other list screens.
		presenter.reload();
		return view;
	}
}
