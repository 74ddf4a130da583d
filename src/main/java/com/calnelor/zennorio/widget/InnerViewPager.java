/*
 * A ViewPager meant to sit inside another touch-handling parent. While it has more than one child,
 * each move event asks its ancestors not to intercept, so horizontal drags stay with this pager.
 * The single-touch listener is only stored, never called here.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InnerViewPager extends ViewPager {

    public OnSingleTouchListener onSingleTouchListener;

    public interface OnSingleTouchListener {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // With one child or none, nothing is requested, so the parent may still take the gesture.
        if (action == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        onSingleTouchListener = listener;
    }

    protected InnerViewPager() {
        super(null);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
