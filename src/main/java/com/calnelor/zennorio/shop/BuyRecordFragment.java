/*
 * Shows the purchase history list from BuyRecordListController, under a title bar whose right
 * button leads to the backpack. The controller is created in onCreate, and onCreateView inserts
 * its list view and then reloads it. The fragment is itself the click listener for both title
 * buttons. Left finishes the host activity, and right opens BackpackFragment only for a logged-in
 * user, otherwise LoginActivity.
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
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.BaseFragment;

import app.shop.purchase.BuyRecordListController;
import app.util.AppUtils;

public class BuyRecordFragment extends BaseFragment implements View.OnClickListener{

	public BuyRecordListController presenter;
	public TextView middleTitleView;
	public TextView rightTitleView;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new BuyRecordListController(this);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater
										 inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_record, container, false);
		// The fragment itself handles the click, and onClick dispatches on the view id.
		view.findViewById(R.id.tv_left).setOnClickListener(this);
		middleTitleView = (TextView)view.findViewById(R.id.tv_middle);
		middleTitleView.setText(getString(R.string.buy_records));
		rightTitleView = (TextView)view.findViewById(R.id.tv_right);
		rightTitleView.setText(getString(R.string.bag));
		rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right_white, 0);
		rightTitleView.setOnClickListener(this);
		useExplainView = (TextView)view.findViewById(R.id.use_explain);
		FrameLayout listLayout = (FrameLayout)view.findViewById(R.id.id_buy_list);
		listLayout.addView(presenter.createView(inflater,listLayout));
		// Reloads after the list view is attached to listLayout.
		presenter.reload();
		return view;
	}

	public TextView useExplainView;

	@Override
	public void onClick(View v) {
		// Only tv_left and tv_right are registered with this listener, so any other id matches no
		// case and does nothing.
		switch (v.getId()) {
			case R.id.tv_left:
				activity.finish();
				break;
			case R.id.tv_right:
				// When logged out, it opens the login screen and returns without opening the
				// backpack, so the user has to tap again after logging in.
				if (!AppUtils.isLoggedIn(getActivity())) {
					LoginActivity.start(getActivity());
					return;
				}
				FragmentContainerActivity.start(getActivity(), BackpackFragment.class.getName(),null);
				break;
		}
	}
}
