/*
 * On each frame of a pull animation, sizes the header or footer of a TwinklingRefreshLayout to the
 * content view's current offset. It also reports pull progress to the layout's pullListener.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.calnelor.zennorio.refresh.TwinklingRefreshLayout;

/**
 * 下拉刷新动画的回调
 */
public class RefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {


    public final TwinklingRefreshLayout layout;

    public RefreshAnimatorListener(TwinklingRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Takes the absolute value of the translation, so offsets of -120 and 120 both give 120
        // pixels.
        int value = Math.abs((int) layout.childView.getTranslationY());
        // State 1 resizes the header and state 2 the footer; other states leave both alone.
        if (layout.state == 1) {
            //设置header的显示高度
            layout.headerLayout.getLayoutParams().height = value;
            layout.headerLayout.requestLayout();
            if (layout.pullListener != null) {
                // Progress is the offset over the header height, and it is reported only when a
                // pullListener is set.
                layout.pullListener.onPullingDown(layout, value / layout.headerHeight);
            }
        } else if (layout.state == 2) {
            //设置footer的显示高度
            layout.footerLayout.getLayoutParams().height = value;
            layout.footerLayout.requestLayout();
            if (layout.pullListener != null) {
                layout.pullListener.onPullingUp(layout, value / layout.footerHeight);
            }
        }
    }
}
