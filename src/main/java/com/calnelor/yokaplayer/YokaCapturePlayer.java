package com.calnelor.yokaplayer;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.yokaplayer.input.GameControllerType;
import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.MouseMode;

import shared.app.main.game.GameIdleListener;
import shared.app.player.CapturePlayerListener;
import shared.app.player.RenderCropListener;
import shared.app.player.UserOperationListener;
import shared.app.player.log.PlayerLog;
import shared.app.player.render.RenderViewListener;
import app.util.MessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YokaCapturePlayer implements Runnable {
    public static final int DEFAULT_USER_OPERATION_TIMEOUT = 300000;
    public static final Handler mCheckHandler;
    public static final String TAG = YokaCapturePlayer.class.getSimpleName();
    public final float[] mCacheRenderCropInfos = new float[4];
    public final Map<ImageView.ScaleType, Integer> mScaleTypeMap = new HashMap<ImageView.ScaleType, Integer>() {{
        put(ImageView.ScaleType.CENTER_INSIDE, 0);
        put(ImageView.ScaleType.FIT_XY, 1);
    }};
    public final List<PlayRequest> mPlayRequests = new ArrayList<>();
    public long mNativePtr;
    public long mOperationCnt = 0;
    public long mNoUserOperationCnt = 0;
    public int mUserOperationTimeOutInMills = 300 * 1000;
    public UserOperationListener mUserOperationListener;
    public CapturePlayerListener mListener;
    public RenderViewListener mRenderViewListener;
    public Surface mSurface;
    public MouseMode mMouseMode = MouseMode.RELATIVE;
    public boolean mSurfaceCreated = false;
    public int mCatonThreshold = 200;
    public Boolean mEnableStats;


    static {
        mCheckHandler = new Handler(Looper.getMainLooper());
        // A failed library load is only logged, and native calls made after that will fail when
        // they run.
        try {
            System.loadLibrary("ijkffmpeg");
            System.loadLibrary("yoka_player");
        } catch (Exception e) {
            Log.e(TAG, MessageBuilder.start("loadLibrary: ").append(e.getMessage()).toString());
        }

    }

    public YokaCapturePlayer() {
        _init();
    }

    public static int getSDKVersionCode() {
        return 371;
    }

    public static String getSDKVersion() { return "1.3.0"; }

    public static String getDeviceInfo() {
        return MessageBuilder.start("OS: ").append(Build.VERSION.RELEASE)
                .append(", Brand: ").append(Build.BRAND)
                .append(", Device: ").append(Build.DEVICE)
                .append(", Id: ").append(Build.ID)
                .append(", Model: ").append(Build.MODEL)
                .append(", Product: ").append(Build.PRODUCT)
                .toString();
    }

    public static void init(String path){
        _globalInit(path);
    }

    private void notifyCapturePlayerKeyboardEvent(int keyboardType, boolean value) {
        if (null != mListener)
            mListener.onKeyboardTypeChanged(keyboardType == 0
                    ? CaptorKeyBoardType.COMMON
                    : CaptorKeyBoardType.NUMBER, value);
    }

    private void notifyCapturePlayerNetworkDelay(int delay) {
        if (null != mListener)
            mListener.updateDelay(delay);
    }

    private void notifyCapturePlayerStats(VideoStats stats) {
        if (null != mListener)
            mListener.onVideoStats(stats);
    }

    private void notifyCapturePlayerStatusChanged(int playerStatus, PlayerUserInfo info) {
        PlayerStatus ps = PlayerStatus.getStatusByCode(playerStatus);
        if(null != mListener) {
            mListener.onPlayerStatusChanged(ps, info);
        }
    }

    private void startImpl(String url, PlayOption[] options) {
        // Any pending inactivity check is cancelled first so that restarting playback never leaves
        // two copies of this Runnable scheduled.
        mCheckHandler.removeCallbacks(this);
        _start(mNativePtr, mSurface, url, options);
        // A new session starts with a fresh idle count; mOperationCnt is left as is, so input sent
        // before the start still counts for the first period.
        mNoUserOperationCnt = 0;
        if (null != mUserOperationListener)
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    private void stopImpl() {
        _stop(mNativePtr);
        mCheckHandler.removeCallbacks(this);
    }

    public void destroy(){
        _destroy(mNativePtr);
    }

    @Override
    public void finalize() throws Throwable {
        _destroy(mNativePtr);
        Log.e(TAG, "yoka player finalize, destroy native!");
        super.finalize();
    }

    /**
     * Get the MouseMode value
     *
     * @return current MouseMode
     * @see MouseMode
     */
    public MouseMode getMouseMode() {
        return mMouseMode;
    }

    /**
     * Get render crop info, which contains 4 float values.
     *
     * @param listener Render crop listener
     * @see RenderCropListener
     */
    public void getRenderCropInfo(RenderCropListener listener) {
        _getRenderCropInfo(mNativePtr, mCacheRenderCropInfos);
        float zoomOffsetX = mCacheRenderCropInfos[0];
        throw null;
    }

    /**
     * Get render argument about video
     *
     * @return render data
     * @see RenderData
     */
    public RenderData getRenderData() {
        RenderData renderData = new RenderData();
        _getRenderData(mNativePtr, renderData);
        return renderData;
    }

    /**
     * @return current ScaleType
     * @see ImageView.ScaleType
     */
    public ImageView.ScaleType getScaleType() {
        if (0 == mNativePtr)
            return ImageView.ScaleType.CENTER_INSIDE;

        int nativeScaleType = _getScaleType(mNativePtr);
        // A native value outside the map falls back to CENTER_INSIDE, which is also what is
        // returned before the native player exists.
        if (!mScaleTypeMap.containsValue(nativeScaleType))
            return ImageView.ScaleType.CENTER_INSIDE;
        for (ImageView.ScaleType scaleType : mScaleTypeMap.keySet()) {
            // Comparing two Integer boxes with == relies on auto-unboxing against the int, so the
            // values are compared, not the references.
            if (mScaleTypeMap.get(scaleType) == nativeScaleType)
                return scaleType;
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    /**
     * Draws a frame with the native renderer.
     */
    public void onDrawFrame(SurfaceHolder holder) {
        _onDrawFrame(mNativePtr);
    }

    /**
     * Passes the new surface size to the native renderer and starts the latest pending play request.
     *
     * @param width  Width of SurfaceView
     * @param height Height of SurfaceView
     */
    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        // The native renderer gets the new size before any queued play request starts, so a start
        // issued before the surface existed runs against the current dimensions.
        _onSurfaceChanged(mNativePtr, width, height);
        synchronized (this) {
            // Only the most recent queued request is started; earlier ones are discarded, and the
            // lock keeps start() from adding a request between the read and the clear.
            int size = mPlayRequests.size();
            if (size <= 0)
                return;
            PlayRequest request = mPlayRequests.get(size - 1);
            startImpl(request.url, request.options);
            mPlayRequests.clear();
        }
    }

    /**
     * Marks the surface as created and notifies the native renderer.
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        _onSurfaceCreated(mNativePtr);
    }

    /**
     * Stops the inactivity check, notifies the native renderer and drops pending play requests.
     */
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // The check is cancelled before the native teardown, so no inactivity run fires against a
        // surface that is going away.
        mCheckHandler.removeCallbacks(this);
        mSurfaceCreated = false;
        _onSurfaceDestroyed(mNativePtr);
        // Requests queued while no surface existed are dropped here; this clear is not under the
        // lock that guards the queue in start() and onSurfaceChanged().
        mPlayRequests.clear();
    }

    /**
     * Restarts the inactivity period from zero even when no listener is set, which schedules one
     * run that will not reschedule itself.
     */
    public void resetUserOperationCheck(){
        mOperationCnt = 0;
        mNoUserOperationCnt = 0;
        mCheckHandler.removeCallbacks(this);
        mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    @Override
    public void run() {
        // Each run counts one check period; a period with no input since the last run bumps the
        // idle counter, and any input resets both counters instead.
        if (0 == mOperationCnt) {
            if (null != mUserOperationListener) {
                mNoUserOperationCnt += 1;
                long idleCount = mNoUserOperationCnt;
                // The cast requires every user operation listener set on this player to be a
                // GameIdleListener; any other implementation throws ClassCastException on the
                // first idle period.
                GameIdleListener idleListener = (GameIdleListener) mUserOperationListener;
                int maxIdleCount = idleListener.maxIdleCount;
                // With the default 300000 ms period and a maxIdleCount of 3, the stop dialog
                // appears after the second idle period (10 minutes) and the exit happens on the
                // third (15 minutes); the check is equality, so each step fires once per idle
                // streak.
                if (idleCount == maxIdleCount - 1) {
                    // one period before the limit: ask the user whether to stop the game
                    idleListener.countdownSeconds = 60;
                    View view = LayoutInflater.from(idleListener.activity).inflate(com.calnelor.cloudpc.R.layout.dialog_game_background, null);
                    AlertDialog dialog = new AlertDialog.Builder(idleListener.activity).create();
                    dialog.setView(view);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    ((TextView) view.findViewById(com.example.core.R.id.tv_cancel))
                            .setOnClickListener(clicked -> idleListener.onCancelClick(dialog, clicked));
                    TextView confirmView = (TextView) view.findViewById(com.example.core.R.id.id_confirm);
                    confirmView.setText(idleListener.activity.getString(com.calnelor.cloudpc.R.string.stop_game, Integer.valueOf(idleListener.countdownSeconds)));
                    confirmView.setOnClickListener(clicked -> idleListener.onConfirmClick(dialog, clicked));
                    dialog.show();
                    Runnable countdown = idleListener.countdownRunnable = () -> idleListener.tickCountdown(confirmView, dialog);
                    // The countdown runs on the activity's own handler, not on mCheckHandler, so
                    // removeCallbacks(this) in stop or surface teardown does not cancel it.
                    idleListener.activity.handler.postDelayed(countdown, 1000L);
                } else if (idleCount == maxIdleCount) {
                    GamePlayActivity.exitOnIdle(idleListener.activity);
                    idleListener.activity.idleExited = true;
                }
            }
        } else {
            mOperationCnt = 0;
            mNoUserOperationCnt = 0;
        }

        // The check reschedules itself on every run as long as a listener is set; clearing the
        // listener is what ends the chain once the current run finishes.
        if (null != mUserOperationListener)
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    public void scaleByPoint(float s, float cx, float cy) {
        _scaleByPoint(mNativePtr, s, cx, cy);
    }

    public void sendControllerInput(boolean isTest, short p1, short p2, short p3, byte p4, byte p5, short p6, short p7, short p8, short p9, GameControllerType controllerType) {
        if (0 == mNativePtr) {
            return;
        }
        _sendControllerInput(mNativePtr,
                isTest,
                p1,
                p2,
                p3,
                p4,
                p5,
                p6,
                p7,
                p8,
                p9,
                controllerType.getTypeValue());
        // Each forwarded input counts as user activity for the inactivity check; sendText does
        // not.
        mOperationCnt += 1;
    }

    public void sendKeyboardEvent(int keyCode, boolean isDown) {
        // Key down and key up are passed to the native side as the codes 3 and 4.
        _sendKeyboardInput(mNativePtr, (short) keyCode, isDown ? (byte) 3 : (byte) 4, (byte) 0);
        mOperationCnt += 1;
    }

    public void sendMouseAbsMoveEvent(float p1, float p2) {
        if (0 == mNativePtr) {
            return;
        }
        _sendMouseAbsMove(mNativePtr, p1, p2);
        mOperationCnt += 1;
    }

    public void sendMouseButton(boolean down, byte keyCode) {
        // Button down and button up are passed as the codes 7 and 8, with keyCode sent unchanged
        // as the button.
        _sendMouseButton(mNativePtr, down ? (byte) 7 : (byte) 8, keyCode);
        mOperationCnt += 1;
    }

    public void sendMouseMoveEvent(short p1, short p2) {
        _sendMouseMove(mNativePtr, p1, p2);
        mOperationCnt += 1;
    }

    public void sendMouseScroll(char s) {
        _sendMouseScroll(mNativePtr, s);
        mOperationCnt += 1;
    }

    public void sendText(String text) {
        _sendText(mNativePtr, text);
    }

    public void sendUpdateVideoProp(float pixelRatio, int screenWidth, int screenHeight, int fps, int bandwidth, float resolutionRatio) {
        if (0 == mNativePtr) {
            return;
        }
        _sendUpdateVideoProp(mNativePtr, pixelRatio,
                screenWidth,
                screenHeight,
                fps,
                bandwidth,
                resolutionRatio);
    }

    /**
     * Set caton threshold, default is 200
     */
    public void setCatonThreshold(int catonThreshold) {
        this.mCatonThreshold = catonThreshold;
        _setCatonThreshold(mNativePtr, catonThreshold);
    }

    /**
     * Enables or disables video stats reporting.
     */
    public void setEnabledStats(Boolean enabled) {
        this.mEnableStats = enabled;
        _setEnableStats(mNativePtr, enabled);
    }

    /**
     * @param mode MouseMode
     * @see MouseMode
     */
    public void setMouseMode(MouseMode mode) {
        mMouseMode = mode;
    }

    /**
     * Set render argument about video
     *
     * @param data Render data
     * @see RenderData
     */
    public void setRenderData(RenderData data) {
        if (null == data)
            return;
        _setRenderData(mNativePtr, data);
    }

    /**
     * @param listener render view listener
     * @see RenderViewListener
     */
    public void setRenderViewEventListener(RenderViewListener listener) {
        mRenderViewListener = listener;
    }

    /**
     * Set scale type , same with {@link ImageView.ScaleType}
     *
     * @param scaleType current ScaleType, must in  {@link ImageView.ScaleType#CENTER_INSIDE} or {@link ImageView.ScaleType#FIT_XY}
     * @see ImageView.ScaleType
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (0 == mNativePtr)
            return;

        // Only CENTER_INSIDE (0) and FIT_XY (1) are forwarded; any other scale type, including
        // null, is ignored.
        if (!mScaleTypeMap.containsKey(scaleType))
            return;
        try {
            // The value is unboxed here; the catch logs the NullPointerException that would occur
            // if a mapped value were null.
            int nativeScaleType = mScaleTypeMap.get(scaleType);
            _setScaleType(mNativePtr, nativeScaleType);
        } catch (NullPointerException e) {
            PlayerLog.log(MessageBuilder.start("setScaleType: ").append(e.toString()).toString());
        }
    }

    /**
     * Set Capture Surface, the player renders to this Surface.
     *
     * @param surface Surface to store rendered video
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * @param checkTime The time between operations before triggering a user inactivity callback.
     * @param listener  user inactivity listener
     * @see UserOperationListener
     */
    public void setUserOperationListener(int checkTime, UserOperationListener listener) {
        // The new period takes effect only at the next scheduling; a check that is already posted
        // keeps its old delay.
        mUserOperationTimeOutInMills = checkTime;
        mUserOperationListener = listener;
    }

    /**
     * @param listener player listener
     * @see CapturePlayerListener
     */
    public void setYokaPlayerListener(CapturePlayerListener listener){
        mListener = listener;
    }

    public void start(String url, PlayOption[] options) {
        PlayerLog.log("gl start url," + url);

        if(null == url){
            return;
        }

        // mouse mode
        Uri uri = Uri.parse(url);

        HashMap<String, String> params = new HashMap<>();
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            params.put(key, value);
            Log.e("a", "key:" + key + ",value:" + uri.getQueryParameter(key));
        }

        // The cursor query parameter is removed only in relative mouse mode; in any other mode, or
        // without the parameter, the URL passes through unchanged.
        boolean hasCmIdCursor = keys.contains("cursor");

        Uri.Builder builder = uri.buildUpon();
        if (hasCmIdCursor) {
            if (mMouseMode == MouseMode.RELATIVE) {
                // The query is rebuilt from the parsed map, so a key that appeared more than once
                // keeps only the value returned by getQueryParameter.
                builder.clearQuery();
                for (String key : keys) {
                    if ("cursor".equals(key)) {
                        continue;
                    }
                    builder.appendQueryParameter(key, params.get(key));
                }
            }
        }
        String removedUelpUrl = builder.build().toString();
        Log.e("a", MessageBuilder.concat("gl new start url,", removedUelpUrl, ",surface:").append(null == mSurface).toString());

        // The surface flag and the request queue are read and changed under the same lock as
        // onSurfaceChanged, so a request is either queued or posted, never lost in between.
        synchronized (this) {
            if (mSurfaceCreated) {
                // When the surface exists the start is posted through the render view listener;
                // with no such listener set, the request is silently dropped.
                if (null != mRenderViewListener)
                    mRenderViewListener.post(new Runnable() {
                        @Override
                        public void run() {
                            startImpl(removedUelpUrl, options);
                        }
                    });
            } else {
                // Without a surface the request waits for onSurfaceChanged, which starts only the
                // last queued one.
                PlayRequest request = new PlayRequest();
                request.url = removedUelpUrl;
                request.options = options;
                mPlayRequests.add(request);
            }
        }
    }

    public void stop() {
        stopImpl();
    }

    public void translate(float x, float y) {
        _translate(mNativePtr, x, y);
    }

    public void updateCrop(float l, float t, float r, float b) {
        _updateCrop(mNativePtr, l, t, r, b);
    }

    public void sendUpdateVideoProp(float pixelRatio, int screenWidth, int screenHeight, int fps) {
        // Fills the bandwidth with 1 and the resolution ratio with 1.0 for callers that do not
        // supply them.
        sendUpdateVideoProp(pixelRatio, screenWidth, screenHeight, fps, 1, 1.0F);
    }

    private native void _init();

    public static native void _globalInit(String log_path);

    private native int _start(long ptr, Surface surface, String url, PlayOption[] options);

    private native void _stop(long ptr);

    private native void _destroy(long ptr);

    private native void _onSurfaceCreated(long ptr);

    private native void _onSurfaceChanged(long ptr, int width, int height);

    private native void _onSurfaceDestroyed(long ptr);

    private native void _onDrawFrame(long ptr);

    private native void _scaleByPoint(long ptr, float s, float cx, float cy);

    private native void _sendControllerInput(long ptr,
                                             boolean restSignal,
                                             short leftTriggerLSBValue,
                                             short rightTriggerLSBValue,
                                             short controllerID,
                                             byte dealMode,
                                             byte controllerCount,
                                             short leftThumbX,
                                             short leftThumbY,
                                             short rightThumbX,
                                             short rightThumbY,
                                             int androidKeyCode);

    private native void _sendKeyboardInput(long ptr, short p1, byte p2, byte p3);

    private native void _sendMouseAbsMove(long ptr, float x, float y);

    private native void _sendMouseButton(long ptr, byte p1, byte p2);

    private native void _sendMouseMove(long ptr, short p1, short p2);

    private native void _sendMouseScroll(long ptr, char s);

    private native void _sendText(long ptr, String text);

    private native void _sendUpdateVideoProp(long ptr, float ratio, int width, int height, int fps, int bandWidth, float resolution);

    private native void _setRenderData(long ptr, RenderData renderData);

    private native void _setScaleType(long ptr, int scaleType);

    private native int _getScaleType(long ptr);

    private native void _getRenderCropInfo(long ptr, float[] renderCropInfo);

    private native void _getRenderData(long ptr, RenderData renderData);

    private native void _setEnableStats(long ptr, boolean enable);

    private native void _setCatonThreshold(long ptr, int catonThrehold);

    private native void _translate(long ptr, float x, float y);

    private native void _updateCrop(long ptr,float l,float t,float r,float b);

    public static class PlayRequest {
        public PlayOption[] options;
        public String url;
    }
}
