/*
 * Serves a list of fragments to a ViewPager and builds the custom tab views that show their titles
 * and icons. setupTabIcons gives every tab its normal icon and grey title, while getIconTitle
 * builds a view with the selected icon and blue title for one position. The fields are public and
 * set by callers; fragments and titles must be filled before the pager or tabs ask for them.
 */
package com.calnelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnelor.zennorio.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Pages of fragments under tabs that show a title, with an icon when icons are given: the normal
 * icon on every tab, the selected one on the tab getIconTitle builds for the current page.
 */
public class TitleIconPageAdapter extends FragmentPagerAdapter {

    /**
     * Null when the one-argument constructor is used, and tabView needs it to inflate, so it must
     * be set before building tab views.
     */
    public Context context;
    /**
     * getItem indexes this list directly, so it must be set before the pager asks for pages.
     */
    public List<Fragment> fragments;
    /**
     * getPageTitle tolerates null, but tabView reads titles[position] directly and needs an entry
     * for every tab.
     */
    public String[] titles;
    public int[] normalIcons;
    /**
     * Like normalIcons, indexed by tab position when not null; null hides the icon.
     */
    public int[] selectedIcons;

    public TitleIconPageAdapter(Context context, FragmentManager fm) {
        // Only the current page's fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public TitleIconPageAdapter(FragmentManager fm) {
        this(null, fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // 0 until fragments is set, so an empty pager asks for no page.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }

    /** The tab view of the selected page: its selected icon and title. */
    public View getIconTitle(int position) {
        return tabView(position, selectedIcons, true);
    }

    /** Gives every tab its normal icon and title. */
    public void setupTabIcons(TabLayout layout, TitleIconPageAdapter adapter) {
        // Uses the adapter argument, not this, for the tab views.
        for (int i = 0; i < layout.getTabCount(); i++) {
            TabLayout.Tab tab = layout.getTabAt(i);
            if (tab != null) {
                // Clears any earlier custom view before the new one is set.
                tab.setCustomView(null);
                tab.setCustomView(adapter.tabView(i, adapter.normalIcons, false));
            }
        }
    }

    View tabView(int position, int[] icons, boolean selected) {
        // Inflated without a parent; the tab attaches it as its custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_icon_title, null);
        ImageView icon = view.findViewById(R.id.iv_tab_icon);
        TextView title = view.findViewById(R.id.tv_tab_title);
        if (icons != null) {
            // Icons are indexed by position, so the array needs an entry for every tab.
            icon.setImageResource(icons[position]);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(titles[position]);
        // Blue for the selected tab, grey for the others.
        title.setTextColor(context.getResources().getColor(selected ? R.color.c_4F74FF : R.color.c_666666));
        return view;
    }
}
