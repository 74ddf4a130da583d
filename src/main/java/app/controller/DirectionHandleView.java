/*
 * Shows a four-button direction pad whose buttons carry fixed scan-code arrays and pass presses to
 * a shared controller listener. While KeyboardPanel.isShown is set, the pad takes every touch
 * itself. Dragging moves it inside its parent, and a near-stationary tap opens a dialog for
 * resizing or deleting it. When a drag ends, the new position is written back into directionBean
 * in dp. directionBean must be assigned before a drag ends or the dialog opens, and the parent
 * must be a RelativeLayout for savePosition's cast.
 */
package app.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.widget.ControllerHandleOnlyTapTextView;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;

public class DirectionHandleView extends FrameLayout implements View.OnClickListener {
    public ControllerHandleOnlyTapTextView leftButton;
    public ControllerHandleOnlyTapTextView topButton;
    public ControllerHandleOnlyTapTextView rightButton;
    public ControllerHandleOnlyTapTextView bottomButton;
    /**
     * Handed to a direction button only inside onClick, so a button gets this listener only after
     * it has been clicked while this field is non-null.
     */
    public HandleControllerListener controllerListener;
    /**
     * Holds the pad's size and position in dp; the edit dialog reads width and height from it, and
     * savePosition writes showX, showY, x and y into it.
     */
    public HandleModel.DirectionBean directionBean;
    /**
     * Touch-down point in parent-relative pixels (raw X minus the left inset), compared at
     * ACTION_UP with the release point to tell a tap from a drag.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Where the finger landed inside this view; a move subtracts it so the grabbed point stays
     * under the finger instead of the pad's corner jumping there.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    public View inflatedView;
    /**
     * Run by the dialog's delete button; while it is null that button does nothing and the dialog
     * stays open.
     */
    public ActionCallback editCallback;


    public DirectionHandleView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout as a child, which is why the four
        // buttons can be looked up in it right after.
        inflatedView = inflate(getContext(), R.layout.layout_config_handle_direction_view, this);
        leftButton = inflatedView.findViewById(R.id.id_handle_direction_l);
        // Each button gets a one-element scan-code array: 4 for left, 1 for top, 8 for right and 2
        // for bottom.
        leftButton.setScanCodeArray(new int[]{4});
        leftButton.setOnClickListener(this);
        topButton = inflatedView.findViewById(R.id.id_handle_direction_t);
        topButton.setScanCodeArray(new int[]{1});
        topButton.setOnClickListener(this);
        rightButton = inflatedView.findViewById(R.id.id_handle_direction_r);
        rightButton.setScanCodeArray(new int[]{8});
        rightButton.setOnClickListener(this);
        bottomButton = inflatedView.findViewById(R.id.id_handle_direction_b);
        bottomButton.setScanCodeArray(new int[]{2});
        bottomButton.setOnClickListener(this);

        // In edit mode touches are intercepted and a tap calls performClick from onTouchEvent,
        // which is how this listener is reached; outside edit mode it does nothing.
        this.setOnClickListener((View v) -> {
            if (KeyboardPanel.isShown) {
                KeyboardPanel.isLocked = false;
                View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_handle_direction_controller_view, null);
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setView(dialog_view);
                dialog.show();

                // The dialog is 400 dp wide whatever the pad size, wraps its content in height,
                // and dims the screen behind it only lightly at 0.1.
                Window window = dialog.getWindow();
                if (window != null) {
                    // 获取对话框窗口的布局参数
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // 设置宽度并应用变更
                    layoutParams.width = DisplayUtils.dpToPx(getContext(), 400);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.dimAmount = 0.1f;
                    window.setAttributes(layoutParams);
                    // 设置背景为透明
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                dialog_view.findViewById(R.id.id_delete_keyboard).setOnClickListener((View view) -> {
                    if (editCallback != null) {
                        editCallback.onAction();
                        dialog.dismiss();
                    }
                });

                dialog_view.findViewById(R.id.id_back).setOnClickListener((View view) -> {
                    dialog.dismiss();
                });

                // The preview inside the dialog starts at the pad's saved dp size, so a 120 x 120
                // dp bean gives a 120 x 120 dp preview.
                ConstraintLayout handleView = dialog_view.findViewById(R.id.id_handle_view);
                ViewGroup.LayoutParams layoutParams = handleView.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(getContext(), directionBean.width);
                layoutParams.height = DisplayUtils.dpToPx(getContext(), directionBean.height);
                handleView.setLayoutParams(layoutParams);

                SeekBar seekBar = dialog_view.findViewById(R.id.id_seekbar);
                // Progress is the width minus 66, so a width of 100 starts the bar at 34; the
                // listener gets the preview's layout params and view so it can resize the preview.
                seekBar.setProgress(directionBean.width - 66);
                seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, layoutParams, handleView));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Attaches controllerListener to the clicked button only; ids other than the four buttons
        // fall through the switch untouched.
        switch (v.getId()) {
            case R.id.id_handle_direction_l: {
                if (controllerListener != null) {
                    leftButton.setControllerListener(controllerListener);
                }
                break;
            }
            case R.id.id_handle_direction_t: {
                if (controllerListener != null) {
                    topButton.setControllerListener(controllerListener);
                }
                break;
            }
            case R.id.id_handle_direction_r: {
                if (controllerListener != null) {
                    rightButton.setControllerListener(controllerListener);
                }
                break;
            }
            case R.id.id_handle_direction_b: {
                if (controllerListener != null) {
                    bottomButton.setControllerListener(controllerListener);
                }
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In edit mode the pad claims each touch before its buttons see it, so a press moves or
        // edits the whole pad instead of firing a key.
        if(KeyboardPanel.isShown) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isDispatchTouchEvent = false;
        if (KeyboardPanel.isShown) {
            isDispatchTouchEvent = true;
            // Subtracting the left inset from the raw screen X puts the touch in the same space as
            // touchDownX and the parent's left edge.
            int ex = (int) event.getRawX() - DisplayUtils.getLeftInset(getContext());
            int ey = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) event.getY();
                    touchDownX = (int) event.getRawX() - DisplayUtils.getLeftInset(getContext());
                    touchDownY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Clamps so the pad stays inside the parent. For example, with a 1000 px wide
                    // parent, a 200 px pad and l = -30, l becomes 0 and r starts at 170. The r
                    // check then lifts r back to 200, so the pad keeps its width.
                    int mSuperWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                    int superHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                    int l = ex - touchOffsetX;
                    int t = ey - touchOffsetY;
                    int r = l + getMeasuredWidth();
                    int b = ey - touchOffsetY + getMeasuredHeight();
                    if (l < 0) {
                        l = 0;
                    }
                    if (l > mSuperWidth - getMeasuredWidth()) {
                        l = mSuperWidth - getMeasuredWidth();
                    }
                    if (t < 0) {
                        t = 0;
                    }
                    if (t > superHeight - getMeasuredHeight()) {
                        t = superHeight - getMeasuredHeight();
                    }
                    if (r > mSuperWidth) {
                        r = mSuperWidth;
                    }
                    if (r < getMeasuredWidth()) {
                        r = getMeasuredWidth();
                    }
                    if (b > superHeight) {
                        b = superHeight;
                    }
                    if (b < getMeasuredHeight()) {
                        b = getMeasuredHeight();
                    }
                    // Setting the frame directly moves the view at once without a layout pass; the
                    // move lasts past a relayout only after savePosition copies it into the layout
                    // params.
                    this.setLeft(l);
                    this.setTop(t);
                    this.setRight(r);
                    this.setBottom(b);
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 8 px of the touch-down on both axes counts as a tap and
                    // opens the edit dialog; anything farther is a drag and is saved.
                    if (Math.abs(ex - touchDownX) <= 8 && Math.abs(ey - touchDownY) <= 8) {
                        this.performClick();
                    } else {
                        // 保存位置
                        savePosition();
                    }
                    break;
            }
        }
        // Returning true in edit mode keeps the rest of the gesture coming here; otherwise the
        // FrameLayout's default handling decides.
        return isDispatchTouchEvent || super.onTouchEvent(event);
    }

    public final void savePosition() {
        // Copies the dragged frame into RelativeLayout margins so later layouts put the view where
        // it was dropped.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        this.setLayoutParams(layoutParams);

        // showX/showY and x/y receive the same dp values, so the shown and the stored position
        // agree after each drag.
        directionBean.showX = DisplayUtils.pxToDp(getContext(), getLeft());
        directionBean.showY = DisplayUtils.pxToDp(getContext(), getTop());
        // 位置以 dp 保存
        directionBean.x = directionBean.showX;
        directionBean.y = directionBean.showY;
        KeyboardPanel.isLocked = false;
    }
}
