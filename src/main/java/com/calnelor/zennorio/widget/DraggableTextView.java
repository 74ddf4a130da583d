/*
 * An abstract text view that can be dragged around inside its parent while a subclass reports edit
 * mode. Outside edit mode, touches go to the subclass's handleNormalTouch instead. In edit mode,
 * ACTION_DOWN stores the touch position, ACTION_MOVE reads it to place the view, and ACTION_UP
 * reads it to tell a drag from a tap. A release that moved more than 8 pixels on either axis calls
 * savePosition; a smaller one calls performClick. The constructor only reads the screen size,
 * orients it by isLandscape and logs it.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DisplayUtils;
import app.util.AppUtils;

public abstract class DraggableTextView extends AppCompatTextView {
    public static final String logTag = DraggableTextView.class.getSimpleName();

    public DraggableTextView(Context context) {
        this(context, null);
    }

    public DraggableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        android.graphics.Point size = DisplayUtils.getScreenSize(context);
        int[] wh = {size.x, size.y};

        // The longer side becomes the width when isLandscape is true. For example, a reported size
        // of 1080x2340 logs as width 2340, height 1080.
        int max = Math.max(wh[0], wh[1]);
        int min = Math.min(wh[0], wh[1]);

        int screenWidth = isLandscape() ? max : min;
        int screenHeight = isLandscape() ? min : max;

        AppUtils.logTagged(logTag, "screenWidth = " + screenWidth + ", screenHeight = " + screenHeight);
    }

    /**
     * downX/downY are the finger's offset inside this view at ACTION_DOWN. downRawX/downRawY are
     * the screen position with the left offset removed. They are only meaningful after an
     * ACTION_DOWN has been seen.
     */
    public int downX;
    public int downY;
    public int downRawX;
    public int downRawY;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean consumed = false;
        if (isEditMode()) {
            consumed = handleEditTouch(event);
        } else {
            consumed = handleNormalTouch(event);
        }

        // A true result from either handler skips super.onTouchEvent. handleEditTouch always
        // returns true, so in edit mode the base text view never sees the event.
        return consumed || super.onTouchEvent(event);
    }


    // 处理特定模式下的事件，返回false表示本层不处理，让下层的View继续处理
    public abstract boolean isEditMode();

    public abstract boolean handleNormalTouch(MotionEvent event);

    private boolean handleEditTouch(final MotionEvent event) {
        AppUtils.logTagged(logTag, "handleTouchEvent: action = " + event.getAction());
        // The left offset is subtracted here and in ACTION_DOWN alike, so the raw values compared
        // on ACTION_UP share the same origin.
        final int rawX = (int) event.getRawX() - DisplayUtils.getLeftOffset(getContext());
        final int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();

                downRawX = (int) event.getRawX() - DisplayUtils.getLeftOffset(getContext());
                downRawY = (int) event.getRawY();
            } break;

            case MotionEvent.ACTION_MOVE: {
                int maxWidth = ((ViewGroup)getParent()).getMeasuredWidth();
                int maxHeight = ((ViewGroup)getParent()).getMeasuredHeight();
                // Subtracting the in-view offset keeps the grab point under the finger. For
                // example, rawX 500 with downX 20 puts the view's left edge at 480.
                int x = rawX - downX;
                int y = rawY - downY;
                // Clamps x into 0..(parent width − view width) and y the same way. For example,
                // with parent 1000 and view 120, x 950 becomes 880 and x −5 becomes 0.
                if (x < 0) x = 0;
                if (x > maxWidth - getMeasuredWidth()) x = maxWidth- getMeasuredWidth();
                if (y < 0) y = 0;
                if (y > maxHeight - getMeasuredHeight()) y = maxHeight - getMeasuredHeight();
                setX(x);
                setY(y);

            } break;

            case MotionEvent.ACTION_UP: {
                final int totalMovedX = Math.abs(rawX - downRawX);
                final int totalMovedY = Math.abs(rawY - downRawY);
                // A move of at most 8 pixels on both axes counts as a tap. Only a larger move is
                // stored as a new position.
                if (totalMovedX > 8 || totalMovedY > 8) {
                    savePosition();
                } else {
                    performClick();
                }
            } break;
            case MotionEvent.ACTION_CANCEL:
            default:
        }

        // 本地对点击事件进行了处理，所以不再让下层的view继续处理该事件
        return true;
    }

    public abstract void savePosition();

    public abstract boolean isLandscape();
}
