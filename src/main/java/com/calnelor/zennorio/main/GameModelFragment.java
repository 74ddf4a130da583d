/*
 * Hosts three pages (home, find and mine) in a pager that cannot be swiped, driven by three text
 * tabs. A tab tap goes through onClick to selectTab, which moves the pager and recolors the tabs.
 * The pager listener then stores the position in currentTab and posts it as a PositionHolder
 * event. A one-time change icon and a red-dot view share state: while the icon is shown, incoming
 * red-dot events are held in pendingRemind and remindVisible, then applied when the mine tab is
 * tapped.
 */
package com.calnelor.zennorio.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.event.RedRemindEvent;
import com.calnelor.zennorio.main.find.FindFragment2;
import com.calnelor.zennorio.main.home.CommentPageFragment;
import com.calnelor.zennorio.main.home.HomeFragment;
import com.calnelor.zennorio.main.my.MineFragment;
import com.calnelor.zennorio.widget.ScrollViewPager;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;
import app.activity.GlobalConfig;
import app.model.PositionHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameModelFragment extends BaseModelFragment implements View.OnClickListener {

    public ScrollViewPager viewPager;
    public TextView homeTab, findTab, myTab;
    public HomeFragment homeFragment;
    public MineFragment mineFragment;
    public View remindView;
    public ImageView changeRemindIcon;

    /**
     * Created once and reused, so each page-change post hands subscribers the same object with a
     * new position.
     */
    public PositionHolder tabChangeEvent;

    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Together with remindVisible, this holds a red-dot update that arrived while showChangeRemind
     * was true.
     */
    public boolean pendingRemind = false;
    public boolean remindVisible = false;
    public boolean showChangeRemind = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_game_model, container, false);
        homeTab = rootView.findViewById(R.id.home_tab);
        homeTab.setOnClickListener(this);
        findTab = rootView.findViewById(R.id.find_tab);
        findTab.setOnClickListener(this);
        myTab = rootView.findViewById(R.id.my_tab);
        myTab.setOnClickListener(this);
        remindView = rootView.findViewById(R.id.v_remind);
        changeRemindIcon = rootView.findViewById(R.id.iv_change);
        // The change icon appears only when both flags are 0 and hide_change_remind is not yet
        // set; tapping the mine tab sets it.
        boolean isEnvChanged = (GlobalConfig.getInstance().touchEnabled == 0) && (AppUtils.modeFlag == 0);
        if (isEnvChanged && !AppUtils.getBooleanPref(ZennoRioApplication.instance, "hide_change_remind", false)) {
            changeRemindIcon.setVisibility(View.VISIBLE);
            showChangeRemind = true;
        }
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setCanScroll(false);
        // With three pages, a limit of 2 keeps all of them alive whichever one is shown, so
        // switching tabs does not rebuild the others.
        viewPager.setOffscreenPageLimit(2);
        homeFragment = new HomeFragment();
        homeFragment.setArguments(new Bundle());
        fragments.add(homeFragment);
        fragments.add(new FindFragment2());
        mineFragment = MineFragment.newInstance(0);
        fragments.add(mineFragment);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                if (tabChangeEvent == null) {
                    tabChangeEvent = new PositionHolder();
                }
                tabChangeEvent.position = currentTab;
                EventBus.getDefault().post(tabChangeEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        resetTabColors();
        if (v.getId() == R.id.home_tab) {
            if (currentTab == 0) {
                // tapping the selected home tab scrolls the shown page to the top and refreshes it
                int currentPage = homeFragment.currentPage;
                CommentPageFragment pageFragment;
                // currentPage 0, 1 and 2 map to the follow, recommend and circle pages; any other
                // value leaves pageFragment null and nothing is scrolled or refreshed.
                if (currentPage == 0) {
                    pageFragment = homeFragment.followFragment;
                } else if (currentPage == 1) {
                    pageFragment = homeFragment.recommendFragment;
                } else if (currentPage == 2) {
                    pageFragment = homeFragment.circleFragment;
                } else {
                    pageFragment = null;
                }
                if (pageFragment != null) {
                    pageFragment.recyclerView.scrollToPosition(0);
                    SmartRefreshLayout refreshLayout = pageFragment.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
            }
            selectTab(0);
        } else if (v.getId() == R.id.find_tab) {
            selectTab(1);
        } else if (v.getId() == R.id.my_tab) {
            selectTab(2);
            // The first tap on the mine tab hides the change icon for good by writing
            // hide_change_remind, then applies any held red-dot update.
            if (showChangeRemind) {
                changeRemindIcon.setVisibility(View.GONE);
                showChangeRemind = false;
                AppUtils.putBooleanPref(ZennoRioApplication.instance, "hide_change_remind", true);
            }
            if (pendingRemind) {
                pendingRemind = false;
                // A held update can only show the dot; if the held state was hidden, the view
                // stays as it was.
                if (remindVisible && remindView != null) {
                    remindView.setVisibility(View.VISIBLE);
                }
            }
            mineFragment.showSwitch();
        }
    }

    /**
     * Indexes 0 to 2 highlight a tab; any other index only resets the colors and moves the pager.
     * The page change is not animated.
     */
    public void selectTab(int tabIndex) {
        currentTab = tabIndex;
        resetTabColors();
        viewPager.setCurrentItem(tabIndex, false);
        if (tabIndex == 0) {
            homeTab.setTextColor(getResources().getColor(R.color.c_4F74FF));
            homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_home_select, 0, 0);
        } else if (tabIndex == 1) {
            findTab.setTextColor(getResources().getColor(R.color.c_4F74FF));
            findTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_find_select, 0, 0);
        } else if (tabIndex == 2) {
            myTab.setTextColor(getResources().getColor(R.color.c_4F74FF));
            myTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_my_select, 0, 0);
        }
    }

    /**
     * Sets grey text and normal icons on all three tabs; selectTab calls it before highlighting
     * one.
     */
    public final void resetTabColors() {
        int unselectedColor = getResources().getColor(R.color.c_CCCCCC);
        homeTab.setTextColor(unselectedColor);
        findTab.setTextColor(unselectedColor);
        myTab.setTextColor(unselectedColor);
        homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_home_normal, 0, 0);
        findTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_find_normal, 0, 0);
        myTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_my_normal, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRedRemindCome(RedRemindEvent redRemindEvent) {
        // Only events whose location has ordinal 0 are handled. For example, visible=true while
        // the change icon is shown sets pendingRemind and remindVisible instead of showing the
        // dot; otherwise the dot is shown or hidden at once.
        if (redRemindEvent.location.ordinal() == 0) {
            if (showChangeRemind) {
                pendingRemind = true;
                remindVisible = redRemindEvent.visible;
            } else {
                boolean isVisible = redRemindEvent.visible;
                if (remindView != null) {
                    remindView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
