/*
 * SurfaceView that feeds input to a YokaCapturePlayer and hands it its surface lifecycle. Touches
 * are swallowed in ADJUST mode; otherwise a quick three-finger tap cycles the picture's flip
 * state. Mouse callbacks send relative or absolute moves and buttons in COMMOMN mode, or pan the
 * picture in any other mode unless a pinch is in progress, and pinches zoom around their focus.
 * The player arrives through setRender, and most handlers do nothing until it is set. setMouseMode
 * pushes the mode into the static ServerNativeObserver field as well as into the player.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.capture.player.view.CaptureViewListener;
import lib.capture.player.view.MouseEventListener;
import lib.capture.player.view.RenderViewEventListener;

public class CaptureSurfaceView extends SurfaceView implements SurfaceHolder.Callback, RenderViewEventListener, MouseEventListener, ScaleGestureDetector.OnScaleGestureListener{

    /**
     * Set through setRender, which also registers this view as the player's
     * RenderViewEventListener.
     */
    public YokaCapturePlayer player;
    public CaptureViewListener listener;

    /**
     * Last pointer position seen in ABSOLUTE_EXTERN mode, used to skip events that did not move.
     */
    public int lastX;
    public int lastY;
    /**
     * Uptime in milliseconds when the third finger touched down.
     */
    public long lastGestureTime;

    /**
     * 鼠标灵敏度，主要针对相对移动
     */
    public float mouseSensitivity;

    /**
     * 当前操作模式
     * 通常情况下、都是针对远程操作
     * 也有可能会改变本地画面的透视关系
     */
    public OperationMode operationMode;

    /**
     * 当前鼠标模式
     */
    public MouseMode mouseMode;

    /**
     * True between onScaleBegin and onScaleEnd; while true, onMouseMove does not pan the picture.
     */
    public boolean scaling;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SurfaceHolder holder = this.getHolder();
        // Once the view leaves the window, surface lifecycle calls stop reaching this view and so
        // stop reaching the player.
        holder.removeCallback(this);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent e, int pointerIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return PointerIcon.create(null, 0.0F, 0.0F);
        }
        return null;
    }

    @Override
    public boolean onCapturedPointerEvent(MotionEvent e) {
        return super.onCapturedPointerEvent(e);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (motionEvent.getAction()) {
                // The vertical scroll value is narrowed to a char (1.0 becomes 1), and returning
                // true here skips the super dispatch.
                case MotionEvent.ACTION_SCROLL: {
                    float value = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    player.sendMouseScroll((char) value);
                    return true;
                }

            }
        }
        // Each generic motion whose integer position changed sends that position divided by the
        // view size, e.g. x 540 in a 1080-wide view gives 0.5.
        if (mouseMode == MouseMode.ABSOLUTE_EXTERN) {
            int moveX = (int) motionEvent.getX();
            int moveY = (int) motionEvent.getY();

            if (moveX != lastX || moveY != lastY) {
                int deltaX = moveX - lastX;
                int deltaY = moveY - lastY;

                int absLMoveX = (int) Math.round(Math.abs(deltaX ));
                int absLMoveY = (int) Math.round(Math.abs(deltaY));
                if (moveX < lastX) {
                    absLMoveX *= -1;
                }
                if (moveY < lastY) {
                    absLMoveY *= -1;
                }

                // Each stored coordinate advances only on the axis that changed, so the next event
                // is compared against the newest position.
                if (absLMoveX != 0) {
                    lastX = moveX;
                }
                if (absLMoveY != 0) {
                    lastY = moveY;
                }

                player.sendMouseAbsMoveEvent((float) (moveX * 1.0 / this.getWidth()), (float) (moveY * 1.0 / this.getHeight()));
            }
        }
        // Absolute moves still fall through to normal dispatch; only scroll returns early.
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (player != null) {
            // In ADJUST mode touches are consumed and nothing is forwarded.
            if (operationMode == OperationMode.ADJUST) {
                return true;
            } else {
                int moveX = (int) event.getX(event.getActionIndex());
                int moveY = (int) event.getY(event.getActionIndex());
                // On ACTION_POINTER_UP the count still includes the lifting finger, so 3 here
                // means the third finger is leaving. The tap counts only if it lifts within 300 ms
                // of touching down.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
                    lastGestureTime = SystemClock.uptimeMillis();
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 3) {
                    // a quick three-finger tap flips the picture
                    if (SystemClock.uptimeMillis() - lastGestureTime < 300 && mouseMode != MouseMode.ABSOLUTE_EXTERN) {
                        boolean flipX = player.isFlipX();
                        boolean flipY = player.isFlipY();

                        // Starting from no flips, each tap goes X, then X and Y, then Y only, then
                        // none again, a four-step cycle.
                        if (flipX ^ flipY) {
                            player.setFlipY(!flipY);
                        } else {
                            player.setFlipX(!flipX);
                        }
                    }
                }

                // Every touch is consumed while a player is set, so the view keeps receiving the
                // rest of the gesture.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float span = detector.getScaleFactor();
        float x = detector.getFocusX();
        float y = detector.getFocusY();
        if (player != null) {
            // The focus is normalised to the view size and the factor is inverted around 1:
            // spreading with factor 1.25 passes 0.75, pinching with 0.8 passes 1.2.
            player.scaleByPoint(x / getWidth(), y / getHeight(), 2 - span);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setRenderer(holder);
        }

        // The holder's format is requested only after the player has been given the holder.
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (player != null) {
            player.updateSurface(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.destoryRender(holder);
        }
    }

    @Override
    public void onMouseMove(final short deltaX, final short deltaY) {
        if (player != null) {
            // Moves go to the remote side only in COMMOMN mode. In RELATIVE mode deltas are scaled
            // and truncated to short, e.g. 10 at sensitivity 1.5 sends 15. Both absolute modes
            // send the deltas divided by the view size.
            if (operationMode == OperationMode.COMMOMN) {
                if (mouseMode == MouseMode.RELATIVE) {
                    player.sendMouseMoveEvent((short) (deltaX * mouseSensitivity), (short) (deltaY * mouseSensitivity));
                } else {
                    player.sendMouseAbsMoveEvent((float) (deltaX * 1.0 / this.getWidth()), (float) (deltaY * 1.0 / this.getHeight()));
                }
            } else if (!scaling){
                // Any other operation mode pans the picture by the fraction of the view moved,
                // with the X direction reversed.
                player.translate((float) (-deltaX * 1.0 / this.getWidth()), (float) (deltaY * 1.0 / this.getHeight()));
            }
        }
    }

    @Override
    public void onMouseButtonDown(byte btn) {
        // Button presses are forwarded only in COMMOMN mode, matching onMouseMove.
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(true, btn);
        }
    }

    @Override
    public void onMouseButtonUp(byte btn) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(false, btn);
        }
    }

    @Override
    public void queueRenderEvent(Runnable r) {
        // Render work is dropped when no listener is set.
        if (listener != null) {
            listener.onRenderEvent(r);
        }
    }

    public void setYokaCaptureViewLisener(CaptureViewListener lisener) {
        this.listener = lisener;
    }

    public void setMouseMode(MouseMode mode) {
        this.mouseMode = mode;
        // Outside COMMOMN the mode is only stored here. The player receives the enum ordinal:
        // RELATIVE 0, ABSOLUTE_EXTERN 1, ABSOLUTE 2.
        if (operationMode == OperationMode.COMMOMN) {
            ServerNativeObserver.mouseMode = mouseMode;
            if (player != null) {
                player.setMouseMode(mouseMode.ordinal());
            }
        }
    }

    public void setMouseSensitivity(float sensitivity) {
        this.mouseSensitivity = sensitivity;
    }

    public void setOperationMode(OperationMode mode) {
        this.operationMode = mode;
        // Entering ADJUST resets the player's crop to four zeros.
        if (operationMode == OperationMode.ADJUST) {
            if (player != null) {
                player.updateCrop(0, 0, 0, 0);
            }
        }
    }

    public void setRender(YokaCapturePlayer player) {
        this.player = player;
        if (player != null) {
            player.setRenderViewEventListener(this);
        }
    }

    /**
     * Until the setters run, operationMode and mouseMode are null and mouseSensitivity is 0.
     */
    protected CaptureSurfaceView(Context context) {
        super(context);
    }
}
