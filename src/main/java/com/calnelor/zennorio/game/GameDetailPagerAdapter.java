/*
 * Feeds a ViewPager with prebuilt fragments and their tab titles from two parallel lists, where
 * the title at index i labels the fragment at index i.
 */
package com.calnelor.zennorio.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.BaseFragment;

import java.util.List;

public class GameDetailPagerAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public List<BaseFragment> fragments;

    public GameDetailPagerAdapter(@NonNull FragmentManager fm,
            List<String> titles,
            List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so a null titles list gives zero pages; getItem
        // indexes fragments by the same position, so that list needs at least as many entries.
        return titles == null ? 0 : titles.size();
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
