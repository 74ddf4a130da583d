/*
 * Keeps a PC fragment's banner title and indicator in step with its pager. When a page is
 * selected, the title at that index is shown and the indicator moves to the same position.
 */
package app.pc;

import androidx.viewpager.widget.ViewPager;

import com.calnelor.zennorio.main.pc.PCFragment;

import java.util.List;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 当前fragment
     */
    public final PCFragment fragment;

    /**
     * 标题数组
     */
    public final List titles;

    public TabPageChangeListener(PCFragment fragment, List titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // titles must hold a CharSequence at every page index, or get or the cast throws.
        fragment.bannerTitle.setText((CharSequence) titles.get(position));
        // The indicator's dots follow the page.
        fragment.bannerIndicator.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
