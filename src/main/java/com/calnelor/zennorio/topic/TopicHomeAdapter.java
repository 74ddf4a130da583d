/*
 * Supplies the topic home pager with a fixed list of fragments and matching tab titles, both given
 * at construction. getCount is 0 when the list is null, and getPageTitle reads titles at the same
 * position, so titles needs at least as many entries as fragments.
 */
package com.calnelor.zennorio.topic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.BaseFragment;

import java.util.List;

/**
 * 圈子首页 页面adapter
 */
public class TopicHomeAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    public String[] titles;

    public TopicHomeAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
