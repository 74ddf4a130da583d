/*
 * Follows one touch pointer through down, move and up and turns it into calls on a
 * MouseEventListener. touchDown resets the per-gesture state and, in the absolute COMMOMN modes,
 * presses the button at once. touchMove picks between a delta and a position from mode and
 * mouseMode. touchUp releases a held button, or sends a click for a short COMMOMN touch that did
 * not move. One gesture must run as down, moves, then up, because moved, downTime and lastX/lastY
 * are only reset in touchDown.
 */
package lib.player.core.input;

import android.os.SystemClock;
import android.view.View;

import com.calnelor.yokaplayer.view.MouseMode;
import com.calnelor.yokaplayer.view.OperationMode;

/**
 * Turns one finger on a view into mouse input. In relative mode a drag moves the mouse by the
 * finger's motion (scaled from the view to the remote screen) and a short tap clicks; in the
 * absolute modes the finger's position is the mouse position and the button is held while the
 * finger is down. Outside COMMOMN mode a drag sends the finger's motion in view pixels.
 * The first finger is the left button (1), the second the right button (3).
 */
public class TouchPointer {
    /**
     * A COMMOMN touch lifted sooner than this many milliseconds after touchDown, measured with
     * uptimeMillis, can become a click.
     */
    public static final int TAP_MILLIS = 300;
    /**
     * Pixel distance from the down point on either axis. Going past it marks the touch as moved
     * and rules out the tap click.
     */
    public static final int TAP_SLOP = 20;

    public final View view;
    public final int pointerIndex;
    public final int remoteWidth;
    public final int remoteHeight;
    public final MouseEventListener listener;
    public MouseMode mouseMode = MouseMode.RELATIVE;
    public OperationMode mode = OperationMode.COMMOMN;
    public boolean cancelled;
    public boolean buttonDown;
    public boolean moved;
    public long downTime;
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;

    public TouchPointer(View view, int pointerIndex, int remoteWidth, int remoteHeight, MouseEventListener listener) {
        this.view = view;
        this.pointerIndex = pointerIndex;
        this.remoteWidth = remoteWidth;
        this.remoteHeight = remoteHeight;
        this.listener = listener;
    }

    public byte getButton() {
        // Index 0 maps to 0x01 and every other index to 0x03, so a third finger also acts as the
        // right button.
        return pointerIndex == 0 ? (byte) 0x01 : (byte) 0x03;
    }

    public void touchDown(int x, int y) {
        cancelled = false;
        moved = false;
        buttonDown = false;
        // uptimeMillis does not jump when the wall clock is changed, so tap timing holds.
        downTime = SystemClock.uptimeMillis();
        downX = lastX = x;
        downY = lastY = y;
        // Only the absolute COMMOMN modes press on down. Relative mode and non-COMMOMN modes send
        // nothing until touchUp decides whether the touch was a click.
        if (mode == OperationMode.COMMOMN && mouseMode != MouseMode.RELATIVE) {
            listener.onMouseMove((short) x, (short) y);
            buttonDown = true;
            listener.onMouseButtonDown(getButton());
        }
    }

    public void touchMove(int x, int y) {
        // Repeat reports at the same point are dropped, so no zero delta is sent. After cancel(),
        // all moves are ignored.
        if (cancelled || (x == lastX && y == lastY)) {
            return;
        }
        // Once set, moved stays true even if the finger returns inside the slop.
        if (Math.abs(x - downX) > TAP_SLOP || Math.abs(y - downY) > TAP_SLOP) {
            moved = true;
        }
        int dx = x - lastX;
        int dy = y - lastY;
        lastX = x;
        lastY = y;
        // Outside COMMOMN the raw view-pixel delta is sent without scaling.
        if (mode != OperationMode.COMMOMN) {
            listener.onMouseMove((short) dx, (short) dy);
        } else if (mouseMode == MouseMode.RELATIVE) {
            // Before layout the view reports size 0. This check avoids a division by zero and
            // sends the unscaled delta instead.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // Scales by the ratio of remote size to view size. A remote 1920 wide on a
                // 960-pixel view turns a 10-pixel drag into 20. Integer division truncates, so a
                // remote 1280 wide on a 1920-pixel view turns a 1-pixel move into 0.
                dx = dx * remoteWidth / view.getWidth();
                dy = dy * remoteHeight / view.getHeight();
            }
            listener.onMouseMove((short) dx, (short) dy);
        } else {
            // In absolute mode the view coordinate is sent as is, not scaled to remoteWidth or
            // remoteHeight.
            listener.onMouseMove((short) x, (short) y);
        }
    }

    public void touchUp() {
        if (cancelled) {
            return;
        }
        // A button pressed in touchDown is released here whatever the movement or duration, so no
        // click is added.
        if (buttonDown) {
            buttonDown = false;
            listener.onMouseButtonUp(getButton());
        } else if (mode == OperationMode.COMMOMN && !moved
                && SystemClock.uptimeMillis() - downTime < TAP_MILLIS) {
            // The click is a down immediately followed by an up. For example, a touch held 150 ms
            // that stayed within 20 pixels of its start.
            listener.onMouseButtonDown(getButton());
            listener.onMouseButtonUp(getButton());
        }
    }

    /**
     * Stops this finger's input until its next touchDown; a held button is left for the caller to
     * release.
     */
    public void cancel() {
        // buttonDown is left as it is, and touchUp returns early while cancelled, so a button
        // still held is not released here.
        cancelled = true;
    }
}
