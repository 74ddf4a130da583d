/*
 * Pager adapter that serves pages and tab titles from two public fields the caller fills, with the
 * page count taken from the fragment list alone.
 */
package com.calnelor.zennorio.main.home;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentPageAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public String[] titles;

    public CommentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have an entry at every fragment index; a shorter array makes this
        // throw.
        return titles[position];
    }
}
