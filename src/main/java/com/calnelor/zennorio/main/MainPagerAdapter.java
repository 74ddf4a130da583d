/*
 * Serves a fixed, caller-built list of tab fragments to a ViewPager, one page per entry.
 */
package com.calnelor.zennorio.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.BaseFragment;

import java.util.List;

/**
 * Pager over the main screen's tab pages, in the order given.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as passed in; getItem returns these same instances, and the pager only asks for one
     * when its page is not yet added.
     */
    public List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
