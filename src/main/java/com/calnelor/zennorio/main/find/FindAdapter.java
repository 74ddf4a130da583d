/*
 * Serves a ViewPager pair of lists: page titles and the fragments shown under them. The page count
 * comes from titles alone.
 */
package com.calnelor.zennorio.main.find;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.BaseFragment;

import java.util.List;

public class FindAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public List<BaseFragment> fragments;

    public FindAdapter(@NonNull FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count follows titles only. fragments must hold at least as many entries, or getItem
        // throws IndexOutOfBoundsException.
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
