/*
 * Shows the user's backpack of cards, with a title bar and a list supplied by
 * BackpackListController. The controller is created in onCreate so that it already exists when
 * onCreateView asks it for its list view and then reloads it. Back finishes the host activity. The
 * right title button opens ShopFragment and the used-card entry opens UsedBackpackFragment, both
 * through FragmentContainerActivity.
 */
package com.calnelor.zennorio.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.shop.purchase.BackpackListController;
import app.util.DisplayUtils;

public class BackpackFragment extends BaseFragment {

	public BackpackListController presenter;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than in onCreateView, so a recreated view reuses the same
		// controller.
		presenter = new BackpackListController(this);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater
										 inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_backpack, container, false);
		view.findViewById(R.id.id_back).setOnClickListener((View.OnClickListener) v -> {
			activity.finish();
        });
		TextView textView = (TextView)view.findViewById(R.id.id_page_text);
		textView.setText(R.string.bag);
		TextView textView1 = (TextView)view.findViewById(R.id.id_save);
		textView1.setText(R.string.goto_buy);
		// Puts the arrow in the right-hand slot, with a 6 dp gap converted to pixels for the
		// current screen density.
		textView1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_goto_white,0);
		textView1.setCompoundDrawablePadding(DisplayUtils.dp2px(activity,6));
		textView1.setOnClickListener(v -> {
			FragmentContainerActivity.start(getActivity(), ShopFragment.class.getName(),null);
		});

		FrameLayout listLayout = (FrameLayout)view.findViewById(R.id.id_card_list);
		// The controller builds its own list view, which is placed inside this FrameLayout.
		listLayout.addView(presenter.createView(inflater,listLayout));

		View usedCardView = view.findViewById(R.id.id_used_card);
		usedCardView.setOnClickListener(v -> {
			FragmentContainerActivity.start(getActivity(), UsedBackpackFragment.class.getName(),null);
		});
		// Reload runs only after the list view is attached, so the loaded data has somewhere to
		// show.
		presenter.reload();
		return view;
	}
}
