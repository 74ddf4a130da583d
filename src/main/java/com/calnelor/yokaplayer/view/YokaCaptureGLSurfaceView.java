/*
 * Draws the player's video on a GL surface and turns local input into player calls. Touch events
 * go to two TouchPointer objects, which call back into this view's mouse-listener methods. In
 * COMMOMN mode those methods send relative or absolute mouse moves and button presses to the
 * player. In ADJUST mode they pan the picture instead, and a ScaleGestureDetector zooms it.
 * Captured mouse events skip the pointers: moves and scrolls go straight to the player, and button
 * changes are found by comparing with the previous state. The first surface creation in the
 * process fills the shared CodecQuirks lists from the GPU renderer string and the device's GLES
 * version.
 */
package com.calnelor.yokaplayer.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.player.core.log.Logger;
import lib.player.core.codec.CodecQuirks;
import lib.player.core.input.CaptureViewListener;
import lib.player.core.input.MouseEventListener;
import lib.player.core.input.TouchPointer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.webrtc.ContextUtils;

public class YokaCaptureGLSurfaceView extends PureGLSurfaceView implements MouseEventListener, ScaleGestureDetector.OnScaleGestureListener{

    /**
     * Uptime in milliseconds when a third finger last went down. A finger lifted within 300 ms of
     * it, with one pointer left, counts as a three-finger tap.
     */
    public long lastThreeFingerTime = 0;
    /**
     * Indexed by the event's action index. Touches with index 2 or higher are never routed to a
     * pointer.
     */
    public final TouchPointer[] pointers = new TouchPointer[2];
    public ScaleGestureDetector scaleDetector = null;
    /**
     * True between onScaleBegin and onScaleEnd. While true, ADJUST-mode moves do not pan, so a
     * pinch does not also drag the picture.
     */
    public boolean scaling = false;

    public OperationMode operationMode = OperationMode.COMMOMN;
    public MouseMode mouseMode = MouseMode.RELATIVE;
    /**
     * Multiplier for relative mouse deltas. init sets it to the display density, so at density
     * 2.75 a delta of 4 becomes 11.
     */
    public float mouseSensitivity = 0.0f;
    /**
     * A single fully transparent pixel, used as the pointer icon so no local cursor shows over the
     * stream.
     */
    public Bitmap cursorBitmap;
    public float lastX = 0;
    public float lastY = 0;
    /**
     * Button bits from the previous captured-pointer event. Each new event is compared with it to
     * tell presses from releases.
     */
    public int buttonState = 0;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;


    public YokaCaptureGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public YokaCaptureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    /**
     * Both constructors call this after super, so every instance gets its transparent cursor,
     * density-based sensitivity, GLES 2 request, scale detector and two pointers.
     */
    public final void init() {
        // Initialize the WebRTC application context
        ContextUtils.initialize(getContext().getApplicationContext());
        cursorBitmap = Bitmap.createBitmap(new int[] {0, 0, 0, 0}, 1, 1, Bitmap.Config.ARGB_8888);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        mouseSensitivity = displayMetrics.density;
        // GLSurfaceView only honours the client version if it is set before a renderer is
        // attached.
        setEGLContextClientVersion(2);

        scaleDetector = new ScaleGestureDetector(getContext(), this);
        // Each pointer gets this view both as its view and as its MouseEventListener, so its
        // events come back through onMouseMove and the button methods below. Each pointer also
        // starts with the current mouse mode.
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new TouchPointer(this, i, 1920, 1080, this);
            pointers[i].mouseMode = mouseMode;
        }
    }

    @Override
    public void onMouseMove(final short x,final short y) {
        if (player != null) {
            if (operationMode == OperationMode.COMMOMN) {
                if (mouseMode == MouseMode.RELATIVE) {
                    float newX = mouseSensitivity * x;
                    float newY = mouseSensitivity * y;
                    player.sendMouseMoveEvent((short)newX, (short)newY);
                } else {
                    double newX = 1.0f * (x*1.0/getWidth());
                    double newY = 1.0f * (y*1.0/getHeight());
                    player.sendMouseAbsMoveEvent((float)newX, (float)newY);
                }
            } else if (!scaling) {
                player.translate((float) (-x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
            }
        }
    }

    @Override
    public void onMouseButtonDown(final byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(true,button);
        }
    }

    @Override
    public void onMouseButtonUp(final byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(false,button);
        }
    }


    public MouseMode getMouseMode() {
        return mouseMode;
    }

    /**
     * Reads the scale type from the player. Without a player it reports CENTER_INSIDE, whatever
     * setScaleType was given.
     */
    public ImageView.ScaleType getScaleType() {
        if (player != null) {
            return player.getScaleType();
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    @Override
    public boolean onCapturedPointerEvent(final MotionEvent event) {
       int mouse =  event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE;
        if (mouse == InputDevice.SOURCE_MOUSE_RELATIVE) {

            final int action = event.getAction();

            if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                // In captured mode x and y are relative deltas. Every move that moves is forwarded,
                // a repeated delta too, and the short cast drops the fraction, e.g. 3.7 becomes 3.
                if (x != 0 || y != 0) {
                    lastX = x;
                    lastY = y;
                    onMouseMove((short) x, (short) y);
                }
            } else if (action == MotionEvent.ACTION_SCROLL) {
                // The cast to char goes through int, so 1.0 is sent as 1 and -1.0 wraps to 65535.
                final float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                if (player != null) {
                    player.sendMouseScroll((char) vscroll);
                }
            }

            int buttonState = event.getButtonState();
            // XOR leaves only the bits that changed. For example, with a previous state of 0 and
            // BUTTON_PRIMARY now set, the primary bit is set in both state and the event, so a
            // press with code 1 is sent.
            int state = buttonState ^ this.buttonState;
            if ((state & MotionEvent.BUTTON_PRIMARY) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                    if (player != null) {
                        player.sendMouseButton(true, (byte)0x01);
                    }
                } else  if (player != null) {
                    player.sendMouseButton(false, (byte)0x01);
                }
            }
            // Secondary and stylus-primary both map to code 3, and tertiary and stylus-secondary
            // both map to code 2. A change in either bit of a pair sends press or release
            // depending on whether either bit is now held.
            if ((state & MotionEvent.BUTTON_SECONDARY) != 0 || (state & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                    if (player != null) {
                        player.sendMouseButton(true, (byte)0x03);
                    }
                } else  if (player != null) {
                    player.sendMouseButton(false, (byte)0x03);
                }
            }
            if ((state & MotionEvent.BUTTON_TERTIARY) != 0 || (state & MotionEvent.BUTTON_STYLUS_SECONDARY) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                    if (player != null) {
                        player.sendMouseButton(true, (byte)0x02);
                    }
                } else  if (player != null) {
                    player.sendMouseButton(false, (byte)0x02);
                }
            }

            // Saved only after all three checks, so the next event is compared with this whole
            // event.
            this.buttonState = event.getButtonState();
            return true;

        }
        return super.onCapturedPointerEvent(event);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        return PointerIcon.create(cursorBitmap, 0,0);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float scaleX = detector.getFocusX();
        float scaleY = detector.getFocusY();
        if (player != null)
            player.scaleByPoint(scaleX / getWidth(), scaleY / getHeight(), 2.f - scaleFactor);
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
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GPU renderer string drives the decoder quirk lists below
        String glExtensions = gl.glGetString(GL10.GL_RENDERER);
        Context context = getContext();
        if (!CodecQuirks.initialized) {
            ConfigurationInfo configurationInfo = ((ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo();
            if (configurationInfo.reqGlEsVersion != ConfigurationInfo.GL_ES_VERSION_UNDEFINED) {
                Logger.log("OpenGL ES version: " + configurationInfo.reqGlEsVersion);

                // Identify GPU model
                String gpuModel = CodecQuirks.getGpuModel(glExtensions);
                // True only when getGpuModel returns a non-null model whose second character is
                // '0'.
                CodecQuirks.lowEndGpu = gpuModel != null && gpuModel.charAt(1) == '0';

                CodecQuirks.gpuVersion620 = CodecQuirks.getGpuVersion(glExtensions) == 620;
                CodecQuirks.gpuVersion505 = CodecQuirks.getGpuVersion(glExtensions) == 505;

                // reqGlEsVersion keeps the major version in the upper 16 bits, so this branch runs
                // for GLES 3.0 and above.
                if (configurationInfo.reqGlEsVersion >= 0x30000) {
                    Log.i("a","Added omx.nvidia to AVC reference frame invalidation support list");
                    CodecQuirks.refFrameInvalidationAvcPrefixes.add("omx.nvidia");

                    Log.i("a","Added omx.qcom/c2.qti to AVC reference frame invalidation support list");
                    CodecQuirks.refFrameInvalidationAvcPrefixes.add("omx.qcom");
                    CodecQuirks.refFrameInvalidationAvcPrefixes.add("c2.qti");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.i("a","Added omx.intel to AVC reference frame invalidation support list");
                        CodecQuirks.refFrameInvalidationAvcPrefixes.add("omx.intel");
                    }
                }

                // At a GPU version of 400 or more, the qcom and c2.qti HEVC decoders are only
                // deprioritized. Below that, the qcom HEVC decoder is blacklisted by its full
                // name.
                if ((CodecQuirks.getGpuVersion(glExtensions) >= 400)) {
                    Log.i("a","Added omx.qcom/c2.qti to deprioritized HEVC decoders based on GLES 3.1+ support");
                    CodecQuirks.deprioritizedHevcDecoders.add("omx.qcom");
                    CodecQuirks.deprioritizedHevcDecoders.add("c2.qti");
                } else {
                    CodecQuirks.hevcDecoderBlacklist.add("OMX.qcom.video.decoder.hevc");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The PowerVR match ignores case, but the GX6 check below is case-sensitive on
                    // the raw renderer string.
                    if (glExtensions.toLowerCase().contains("powervr")) {
                        Log.i("a","Added omx.mtk to HEVC decoders based on PowerVR GPU");
                        CodecQuirks.hevcDecoderPrefixes.add("omx.mtk");

                        if (glExtensions.contains("GX6")) {
                            Log.i("a","Added omx.mtk to RFI list for HEVC");
                            CodecQuirks.refFrameInvalidationHevcPrefixes.add("omx.mtk");
                        }
                    }
                }
            }
            // Set outside the version check, so a device reporting an undefined GLES version is
            // never checked again.
            CodecQuirks.initialized = true;
        }
        super.onSurfaceCreated(gl, config);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // In ADJUST mode the scale detector sees every event before the pointers do, so pinch and
        // pan both track the same fingers.
        boolean handled = false;
        if (operationMode == OperationMode.ADJUST) {
            scaleDetector.onTouchEvent(event);
        }

        int id = event.getActionIndex();
        int x = (int)event.getX(id);
        int y = (int)event.getY(id);

        int eventAction = event.getActionMasked();
        // A third finger down cancels both pointers and releases any button they hold, so the
        // remote end is not left with a stuck press. It also starts the 300 ms tap window.
        if (eventAction == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            lastThreeFingerTime = SystemClock.uptimeMillis();
            for (TouchPointer pointer : pointers) {
                pointer.cancelled = true;
                pointer.cancel();
                if (pointer.buttonDown) {
                    pointer.listener.onMouseButtonUp(pointer.getButton());
                }
            }
            handled = true;
        } else if (id < pointers.length && pointers[id] != null){

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointers[id].touchDown(x, y);
                    handled = true;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN: {
                    pointers[id].touchDown(x, y);
                    handled = true;
                    break;
                }
                // History entries are replayed oldest first, then the current position is applied.
                // Each pointer reads its own pointerIndex and is skipped when the event has fewer
                // pointers.
                case MotionEvent.ACTION_MOVE:
                    // ACTION_MOVE batches events so we will handle all of them in this one callback
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        for (TouchPointer cur : pointers) {
                            if (cur.pointerIndex < event.getPointerCount()) {
                                cur.touchMove((int)event.getHistoricalX(cur.pointerIndex, i), (int)event.getHistoricalY(cur.pointerIndex, i));
                            }
                        }
                    }
                    for (TouchPointer cur : pointers) {
                        if (cur.pointerIndex < event.getPointerCount()) {
                            cur.touchMove((int)event.getX(cur.pointerIndex), (int)event.getY(cur.pointerIndex));
                        }
                    }
                    handled = true;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Look for the 3 finger tap
                    if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - lastThreeFingerTime < 300) {
                        if (listener != null) {
                            listener.onThreeFingerTap();
                        }
                    }
                    else {
                        pointers[id].touchUp();
                        // When the first finger lifts while a second is still down, pointer 0
                        // restarts at the position of pointer index 1, unless a three-finger
                        // gesture cancelled it.
                        if (id == 0 && event.getPointerCount() > 1 && !pointers[id].cancelled) {
                            pointers[id].touchDown((int)event.getX(1), (int)event.getY(1));
                        }
                    }
                    handled = true;
                    break;
            }
        }

        // If we handled it, consume the event.
        // Otherwise forward it to super.
        return handled || super.onTouchEvent(event);
    }
    /**
     * Keeps this view, both pointers and the player on the same mouse mode.
     */
    public void setMouseMode(MouseMode mode) {
        this.mouseMode = mode;
        for (TouchPointer pointer : pointers) {
            pointer.mouseMode = mouseMode;
        }
        if (player != null) {
            player.setMouseMode(mode);
        }
    }

    /**
     * Replaces the density-based default set in init.
     */
    public void setMouseSensitivity(float sensitivity) {
        this.mouseSensitivity = sensitivity;
    }
    /**
     * Pointers receive the new mode too. Entering ADJUST passes four zeros to the player's
     * updateCrop. Leaving ADJUST makes no crop call.
     */
    public void setOperationMode(OperationMode mode) {
        this.operationMode = mode;
        for (TouchPointer pointer : pointers) {
            pointer.mode = mode;
        }

        if (mode == OperationMode.ADJUST) {
            if (player != null) {
                player.updateCrop(0,0,0,0);
            }
        }
    }
    /**
     * Only forwarded to the player. With no player the value is not stored anywhere.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (player != null) {
            player.setScaleType(scaleType);
        }
    }

    /**
     * Receives three-finger taps. While it is null, a tap is detected but not reported.
     */
    public CaptureViewListener listener;
    public void setYokaCaptureViewListener(CaptureViewListener listener) {
        this.listener = listener;
    }
}
