/*
 * A RecyclerView that claims horizontal drags. It records where a touch starts, and on each move
 * it intercepts the gesture and stops the parent from intercepting when horizontal travel exceeds
 * vertical travel.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    /**
     * Touch-down coordinates, kept between calls so that each move can be measured from them.
     */
    public float downX;
    public float downY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                if (moveX > 0 || moveY > 0) {
                    // For example, a touch down at (100,100) that moves to (130,110) gives 30 >
                    // 10, so this view takes the gesture; a mostly vertical move keeps the
                    // superclass result.
                    if (moveX > moveY) {
                        // 横向滑动时请求父布局不拦截，由自身处理
                        requestDisallowInterceptTouchEvent(true);
                        intercept = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger never intercepts, whatever the superclass returned.
                intercept = false;
                break;
            default:
                break;
        }
        return intercept;
    }

}
