/*
 * Keeps the home screen's tabs in step with its ViewPager. On each page selection it records the
 * page in the fragment, redraws the tab icons and gives the selected tab its custom view. If the
 * shared refresh flags mark that page, it refreshes the page once. Scroll callbacks are ignored.
 */
package app.comment.listener;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.main.home.HomeFragment;
import com.calnelor.widget.TitleIconPageAdapter;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeFragment fragment;
    public final TitleIconPageAdapter adapter;
    public final TabLayout layout;

    public TabPageChangeListener(HomeFragment fragment, TitleIconPageAdapter adapter, TabLayout layout) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        adapter.setupTabIcons(layout, adapter);
        // setupTabIcons runs first, so the selected tab's custom view is the last one applied.
        layout.getTabAt(fragment.currentPage).setCustomView(adapter.getIconTitle(fragment.currentPage));
        boolean[] refreshHomeTabs = BusinessHelper.INSTANCE.getNeedRefreshHomeTabs();
        // The flags array is indexed by page, so it needs an entry for every page. Because the
        // flag is cleared before the refresh, selecting page 1 twice refreshes it only the first
        // time.
        if (refreshHomeTabs[fragment.currentPage]) {
            refreshHomeTabs[fragment.currentPage] = false;
            fragment.refreshCurrentPage(fragment.refreshLayout, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
