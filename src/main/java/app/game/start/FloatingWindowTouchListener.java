/*
 * Lets a floating view be dragged and still be tapped. One shared instance records where a touch
 * lands and moves the window with the finger by writing into layoutParams. On release it treats a
 * near-still touch as a click, or else sends the view back to its starting x. layoutParams must be
 * assigned before any move or release arrives.
 */
package app.game.start;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calnelor.zennorio.application.ZennoRioApplication;

import app.util.DisplayUtils;

/**
 * @Description 悬浮框触摸监听器
 */
public class FloatingWindowTouchListener implements View.OnTouchListener {
    /**
     * Finger position inside the view at touch-down, so a drag keeps that same point under the
     * finger.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Raw touch-down position, with Y measured below the status bar, used to tell a tap from a
     * drag.
     */
    public int downRawX;
    public int downRawY;
    /**
     * Start position from DisplayUtils; initialX is the x the view snaps back to after a drag.
     */
    public int initialX;
    public int initialY;
    public boolean hasMoved = false;
    /** Whether the floating view is added to the window manager. */
    public boolean showing = false;
    public int screenHeight = DisplayUtils.getScreenHeight(ZennoRioApplication.instance);
    public WindowManager windowManager = (WindowManager) ZennoRioApplication.instance.getSystemService(Context.WINDOW_SERVICE);
    public WindowManager.LayoutParams layoutParams;

    /**
     * volatile so a thread that reads a non-null instance also sees its fully constructed fields.
     */
    public static volatile FloatingWindowTouchListener instance = null;

    public FloatingWindowTouchListener() {
        int[] location = DisplayUtils.getInitialPosition();
        initialX = location[0];
        initialY = location[1];
    }

    public static FloatingWindowTouchListener getInstance() {
        if (instance == null) {
            // 第一次为空时，才执行同步锁，提高效率。
            synchronized (FloatingWindowTouchListener.class) {
                // Checked again under the lock, so two threads that both saw null do not each
                // build an instance.
                if (instance == null) {
                    instance = new FloatingWindowTouchListener();
                }
                return instance;
            }
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(v.getContext());
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY() - statusBarHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = (int) event.getX();
                touchOffsetY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                // The view's top-left follows the finger minus the down offset. A finger at raw
                // (300, 500), with a 60 px status bar and offset (20, 30), puts the view at (280,
                // 410).
                int x = rawX - touchOffsetX;
                int y = rawY - touchOffsetY;
                layoutParams.x = x;
                layoutParams.y = y;
                // 更新悬浮窗的位置
                windowManager.updateViewLayout(v, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A release within 2 px of the down point on both axes counts as a tap. Since
                // every event returns true, performClick is what still fires the click listener.
                if (Math.abs(rawX - downRawX) <= 2 && Math.abs(rawY - downRawY) <= 2) {
                    // 是点按而非滑动
                    v.performClick();
                } else {
                    // Only x is reset, so after a drag the view keeps its new y and returns to its
                    // starting column.
                    layoutParams.x = initialX;
                    // 更新悬浮窗的位置
                    windowManager.updateViewLayout(v, layoutParams);
                }
                break;
        }
        return true;
    }
}
