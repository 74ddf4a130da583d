/*
 * Keeps a PC select activity's tabs in step with its pager. On each page selection it records the
 * index as the activity's defaultTab. It then has the adapter set up the layout's tab icons again,
 * and replaces the selected tab's custom view with the adapter's icon title for that index.
 */
package app.pc;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.main.pc.PCSelectActivity;
import com.calnelor.widget.TitleIconPageAdapter;

/**
 * 页面switch
 */
public class TabSyncPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Activity
     */
    public final PCSelectActivity activity;

    /**
     * 适配器
     */
    public final TitleIconPageAdapter adapter;

    /**
     * TabLayout
     */
    public final TabLayout layout;

    public TabSyncPageListener(PCSelectActivity activity, TitleIconPageAdapter adapter,
                               TabLayout layout) {
        this.activity = activity;
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // defaultTab is written first because the lines below read the index back from it.
        activity.defaultTab = position;
        adapter.setupTabIcons(layout, adapter);
        layout.getTabAt(activity.defaultTab).setCustomView(
                adapter.getIconTitle(activity.defaultTab));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
