/*
 * Home screen that hosts the follow, recommend and circle CommentPageFragment pages in a ViewPager
 * with icon tabs, opening on the recommend page. An outer refresh layout sends refresh and
 * load-more to the page given by currentPage through refreshCurrentPage. The tab positions 0, 1
 * and 2 match the page type constants, which is what lets currentPage be switched on as a page
 * type.
 */
package com.calnelor.zennorio.main.home;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.widget.WuYunTitleBar;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.widget.TitleIconPageAdapter;


import app.comment.listener.TabPageChangeListener;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * 首页视图界面
 */
public class HomeFragment extends BaseFragment {
	private static final String TAG = "HomeFragment";

	public String[] titles;
	public int[] selectedIcons;
	public int[] normalIcons;
	/**
	 * Holds a tab position that is read as a page type, starting at 1 (recommend) to match
	 * setCurrentItem(1) below.
	 */
	public int currentPage = 1;
	public CommentPageFragment followFragment;
	public CommentPageFragment recommendFragment;
	public CommentPageFragment circleFragment;
	public WuYunTitleBar titleBar;
	public SmartRefreshLayout refreshLayout;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		titleBar = view.findViewById(R.id.wu_yun_bar);

		// All three arrays are in tab order: follow, recommend, circle.
		titles = new String[]{getString(R.string.follow), getString(R.string.recommend), getString(R.string.circle)};
		normalIcons = new int[]{R.mipmap.icon_tab_follow_gray, R.mipmap.icon_tab_recommend_gray, R.mipmap.icon_tab_circle_gray};
		selectedIcons = new int[]{R.mipmap.icon_tab_follow_blue, R.mipmap.icon_tab_recommend_blue, R.mipmap.icon_tab_circle_blue};

		refreshLayout = view.findViewById(R.id.srl_refresh);
		// The outer refresh layout starts with refresh and load-more off; it passes its own layout to the
		// current child page, so that page's spinner is stopped on this layout.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		refreshLayout.setOnRefreshListener(f -> refreshCurrentPage(refreshLayout, false));
		refreshLayout.setOnLoadMoreListener(layout -> refreshCurrentPage(refreshLayout, true));

		TitleIconPageAdapter pageAdapter = new TitleIconPageAdapter(activity, getChildFragmentManager());
		TabLayout tabLayout = view.findViewById(R.id.tabs);
		tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.c_f0f0f0)));
		ViewPager viewPager = view.findViewById(R.id.viewpager);
		tabLayout.setupWithViewPager(viewPager);

		ArrayList<Fragment> fragments = new ArrayList<>();
		followFragment = CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_FOLLOW);
		recommendFragment = CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_RECOMMEND);
		circleFragment = CommentPageFragment.newInstance(CommentPageFragment.COMMENT_PAGE_TYPE_CIRCLE);
		fragments.add(followFragment);
		fragments.add(recommendFragment);
		fragments.add(circleFragment);
		pageAdapter.fragments = fragments;
		pageAdapter.normalIcons = normalIcons;
		pageAdapter.selectedIcons = selectedIcons;
		pageAdapter.titles = titles;

		viewPager.setAdapter(pageAdapter);
		// With three pages and a limit of 2, every page stays within range of any selected page,
		// so none of them is destroyed while switching tabs and each keeps its list.
		viewPager.setOffscreenPageLimit(2);
		// Opens on the recommend tab, the same position that currentPage starts with.
		viewPager.setCurrentItem(1);
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this, pageAdapter, tabLayout));

		// The custom icon and title view is set here only for the starting tab; getTabAt must
		// return a tab for this position, as setupWithViewPager created one per page.
		TabLayout.Tab tab = tabLayout.getTabAt(currentPage);
		tab.setCustomView(pageAdapter.getIconTitle(currentPage));
		return view;
	}

	/**
	 * 刷新当前页
	 *
	 * @param loadMore      true-加载更多 ; false-加载刷新
	 */
	public final void refreshCurrentPage(SmartRefreshLayout refreshLayout, boolean loadMore) {
		AppUtils.logTagged(TAG, "currentPage:" + currentPage);
		// Follow and circle pages fetch only when logged in, while the recommend page always
		// fetches. A page that is skipped leaves the spinner of this layout running.
		switch (currentPage) {
			case CommentPageFragment.COMMENT_PAGE_TYPE_FOLLOW:
				if (AppUtils.isLoggedIn(getActivity())) {
					followFragment.fetchComments(refreshLayout, loadMore);
				}
				break;
			case CommentPageFragment.COMMENT_PAGE_TYPE_RECOMMEND:
				recommendFragment.fetchComments(refreshLayout, loadMore);
				break;
			case CommentPageFragment.COMMENT_PAGE_TYPE_CIRCLE:
				//圈子页面需要先登录，然后才可以刷新数据
				if (AppUtils.isLoggedIn(getActivity())) {
					circleFragment.fetchComments(refreshLayout, loadMore);
				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the title bar from its event bus when this fragment is destroyed.
		titleBar.unregisterEventBus();
	}
}
