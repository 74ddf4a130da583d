package com.calnelor.zennorio.widget.handlerocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.HandleModel;

import app.util.DisplayUtils;
import app.seekbar.stick.StickResizeListener;
import app.controller.ActionCallback;
import app.controller.KeyboardPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇杆
 * */
public abstract class AnalogStick extends VirtualControllerElement {

    public Bitmap bitmap = null;

    public float outer_radius = 0, inner_radius = 0, deadzone_radius = 0;
    public float sweep_angle = 0, stick_angle = 0;
    public double stick_x = 0, stick_y = 0;
    public float center_x = 0, center_y = 0;
    public float dotRadius = 0.0f;
    public final Paint paint = new Paint();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public STICK_STATE stick_state = STICK_STATE.NO_MOVEMENT;
    public CLICK_STATE click_state = CLICK_STATE.SINGLE;
    public List<StickListener> listeners = new ArrayList<>();
    public long lastClickTime = 0;
    /** Touch offset from the centre, knob position, and the touch's distance and angle (VirtualControllerElement). */
    public float relativeX, relativeY, positionX, positionY;
    public double movementRadius, movementAngle;



    /**
     * getWidth and getHeight are still 0 during construction, so the center starts at 0,0.
     */
    public AnalogStick(VirtualHandleController controller, Context context, int id) {
        super(controller, context, id);

        center_x = getWidth() / 2;
        center_y = getHeight() / 2;

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), getBitmapId());
        }

        // A tap only opens the edit dialog while the keyboard panel is shown, i.e. in
        // layout-editing mode.
        setOnClickListener(view -> {
            if (KeyboardPanel.isShown) {
                KeyboardPanel.isLocked = false;
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_handle_controller_view,null);
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setView(contentView);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = DisplayUtils.dp2px(getContext(), 400);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.dimAmount = 0.1f;
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                contentView.findViewById(R.id.id_delete_keyboard).setOnClickListener(v -> {
                    // The delete button does nothing, and the dialog stays open, when no remove
                    // listener has been set.
                    if (removeViewListener != null) {
                        removeViewListener.onAction();
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.id_back).setOnClickListener(v -> {
                    dialog.dismiss();
                });

                TextView tvTestView = contentView.findViewById(R.id.id_handle_view);
                ViewGroup.LayoutParams layoutParams = tvTestView.getLayoutParams();
                // rockerBean must already be set through setHandleRocker before a tap, since the
                // preview size is read from it.
                layoutParams.width = DisplayUtils.dp2px(getContext(), rockerBean.width);
                layoutParams.height = DisplayUtils.dp2px(getContext(), rockerBean.height);
                tvTestView.setLayoutParams(layoutParams);
                // Text size is one sixth of the mean of width and height in dp; for example
                // 120x120 gives 20.
                float textSize = (rockerBean.width + rockerBean.height) / 2f / 6f;
                tvTestView.setBackgroundResource(R.mipmap.rocker_direction_max);
                tvTestView.setText(getLabel());
                tvTestView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                SeekBar seekBar = contentView.findViewById(R.id.id_seekbar);
                // The seekbar progress is offset by 66, so a width of 66 maps to progress 0.
                seekBar.setProgress(rockerBean.width - 66);
                seekBar.setOnSeekBarChangeListener(new StickResizeListener(this,tvTestView,layoutParams));
                RadioGroup layoutTransparent = contentView.findViewById(R.id.id_radio_group);
                layoutTransparent.setVisibility(View.GONE);
            }
        });
    }

    public abstract int getBitmapId();

    public abstract String getLabel();

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Outer radius is 80% of half the width; dead zone and inner radius are 20% each. For
        // example, a 200 width gives 80, 20 and 20.
        this.outer_radius = percentOf(80, getCorrectWidth() / 2);
        this.deadzone_radius = percentOf(20, getCorrectWidth() / 2);
        this.inner_radius = percentOf(20, getCorrectWidth() / 2);
        this.dotRadius = getWidth() / 5f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean actionHandled = false;
        if (KeyboardPanel.isShown) {
            actionHandled = true;
            // Raw X has the left inset subtracted so it is in the same coordinates as the parent;
            // the ACTION_UP comparison relies on this for both down and current positions.
            int x = (int) event.getRawX() - DisplayUtils.getLeftInset(getContext());
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchOffsetX = (int)event.getX();
                    this.touchOffsetY = (int)event.getY();
                    downRawX = (int) event.getRawX() - DisplayUtils.getLeftInset(getContext());
                    downRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    ViewGroup container = (ViewGroup) getParent();
                    int containerW = container.getMeasuredWidth() ;
                    int containerH = container.getMeasuredHeight();

                    // The grabbed point stays under the finger. Left and top are clamped into the
                    // container, and right and bottom are clamped separately, so near an edge the
                    // view's bounds may be shorter than its measured size.
                    int left = x - this.touchOffsetX;
                    int top = y - this.touchOffsetY;

                    int right = x - this.touchOffsetX + getMeasuredWidth();
                    int bottom = y - this.touchOffsetY + getMeasuredHeight();
                    if (left < 0){
                        left = 0;
                    }
                    if (left > containerW - getMeasuredWidth()){
                        left = containerW - getMeasuredWidth() ;
                    }

                    if (top < 0){
                        top = 0;
                    }
                    if (top > containerH - getMeasuredHeight()){
                        top = containerH - getMeasuredHeight();
                    }
                    // 确保不会越出手机屏幕
                    if (right > containerW){
                        right = containerW;
                    }
                    if (right < getMeasuredWidth()){
                        right = getMeasuredWidth() ;
                    }
                    if (bottom > containerH){
                        bottom = containerH;
                    }
                    if (bottom < getMeasuredHeight()){
                        bottom = getMeasuredHeight();
                    }
                    // Setting bounds directly moves the view without a layout pass;
                    // saveLayoutPosition makes it persist through margins.
                    setLeft(left);
                    setTop(top);
                    setRight(right);
                    setBottom(bottom);
                    break;
                case MotionEvent.ACTION_UP:
                    // Movement of more than 8 px on either axis counts as a drag and saves the
                    // position; anything less is treated as a click.
                    if (Math.abs(x - downRawX) > 8 || Math.abs(y - downRawY) > 8) {
                        //是移动的
                        saveLayoutPosition();
                    } else {
                        //点击事件
                        performClick();
                    }
                    break;
                default:
                    break;
            }
        }
        // In edit mode the event is always consumed.
        return actionHandled || super.onTouchEvent(event);
    }

    public void setHandleRocker(HandleModel.RockerBean rockerBean) {
        this.rockerBean = rockerBean;
    }

    public void setRemoveViewListener(ActionCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    public int downRawX, downRawY;
    public HandleModel.RockerBean rockerBean;
    public ActionCallback removeViewListener;
    public int touchOffsetX, touchOffsetY;

    /**
     * Copies the current bounds into RelativeLayout margins, so the parent must be a
     * RelativeLayout. It also stores the position in dp, in showX/showY and in x/y.
     */
    public final void saveLayoutPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        setLayoutParams(layoutParams);
        rockerBean.showX = DisplayUtils.px2dp(getContext(), getLeft());
        rockerBean.showY = DisplayUtils.px2dp(getContext(), getTop());
        rockerBean.x = rockerBean.showX;
        rockerBean.y = rockerBean.showY;
        KeyboardPanel.isLocked = false;
    }

    public static void savePosition(AnalogStick stick) {
        stick.saveLayoutPosition();
    }

    public enum STICK_STATE {
        NO_MOVEMENT, MOVED_IN_DEAD_ZONE, MOVED_ACTIVE
    }

    public enum CLICK_STATE {
        SINGLE, DOUBLE
    }

    public interface StickListener {
        void onStickMoved(float x, float y);
        void onStickPressed();
        void onStickReleased();
        void onStickCancelled();
    }

    /**
     * Sends the move to every registered listener in the order they were added.
     */
    public final void notifyMove(float x, float y) {
        for (StickListener listener : listeners) {
            listener.onStickMoved(x, y);
        }
    }
}
