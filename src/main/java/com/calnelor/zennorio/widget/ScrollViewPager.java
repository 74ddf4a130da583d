/*
 * A ViewPager whose swipe handling can be switched off. While canScroll is false, both touch
 * callbacks return false without calling the parent. The pager then neither intercepts nor
 * consumes touches, and they stay with its children or parents.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    public boolean canScroll = true;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * The new value takes effect on the next touch event, and no other state is reset.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
