/*
 * Pager adapter that pairs a list of tab titles with a list of fragments by position, serving both
 * to a ViewPager.
 */
package com.calnelor.zennorio.main.find;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.BaseFragment;

import java.util.List;

public class ClassifyTopicAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public List<BaseFragment> fragments;

    public ClassifyTopicAdapter(@NonNull FragmentManager fm, List<String> titles, List<BaseFragment> fragments ) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older mode where pages learn of visibility
        // through setUserVisibleHint.
        super(fm,BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows titles only, so fragments must hold at least as many entries;
        // null titles gives zero pages.
        return titles==null ? 0 : titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
