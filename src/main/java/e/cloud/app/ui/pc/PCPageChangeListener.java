/*
 * Pager listener that writes the index of each newly selected page into the PC picker activity's
 * public currentTab field. The activity reads that field to learn which carrier tab is showing;
 * nothing else is stored here.
 */
package e.cloud.app.ui.pc;

import androidx.viewpager.widget.ViewPager;

import com.calnelor.zennorio.main.pc.PCSelectActivity;

/**
 * Keeps the PC picker's current carrier tab in step with the pager, for its re-test button.
 */
public class PCPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PCSelectActivity activity;

    public PCPageChangeListener(PCSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the page that became selected.
        activity.currentTab = position;
    }
}
