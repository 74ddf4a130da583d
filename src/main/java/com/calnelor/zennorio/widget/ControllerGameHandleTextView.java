/*
 * A single on-screen gamepad button that behaves in one of two ways, chosen by the static
 * KeyboardPanel.isShown flag. While the flag is set the button is being edited: touches drag it
 * inside its parent, a short tap opens a dialog that edits the bound handleKey in place, and
 * releasing after a drag stores the new position in the key. Otherwise touches and clicks become
 * key-down and key-up calls on controllerListener for every code in scanCodes, shaped by
 * handleKey.typePress: 0 holds and auto-repeats, 1 latches the press on one click and releases it
 * on the next, and 2 sends a press and a release together. handleKey must be set before any touch
 * or click, and repeats run on handler through repeatRunnable, guarded by repeatStopped.
 */
package com.calnelor.zennorio.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.ui.widget.HandleTextSizeListener;
import app.controller.HandleControllerListener;
import app.controller.ActionCallback;
import app.controller.KeyboardPanel;

public class ControllerGameHandleTextView extends AppCompatTextView {


    /**
     * Shared with the caller and changed directly by the edit dialog and savePosition, so any
     * other holder of this bean sees the edits.
     */
    public HandleModel.KeyBean handleKey;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    public Handler handler = new Handler();

    /**
     * Both are 0 by default, and setBackgroundResource(0) removes the background, so they should
     * be set before lock mode is used.
     */
    public int normalBackgroundRes = 0;
    public int pressedBackgroundRes = 0;

    public boolean repeatStopped = false;
    /**
     * Sends key-down again every 100 ms until repeatStopped is set. It is first posted with a 1000
     * ms delay, so a held button fires at once, again after one second, then ten times a second.
     */
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (repeatStopped) {
                return;
            }
            pressKeys();
            handler.postDelayed(repeatRunnable, 100);
        }
    };

    public ControllerGameHandleTextView(Context context) {
        super(context, null, 0);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //OnClick表示编辑状态
        setOnClickListener(v -> {
            // An edit-mode click opens the key's settings dialog. A play-mode click acts only in
            // lock mode (typePress 1), because the touch handler leaves that mode's events to the
            // default click handling.
            if (KeyboardPanel.isShown) {
                KeyboardPanel.isLocked = false;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_handle_controller_view, null);
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                dialog.setView(view);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // The dialog is fixed at 400 dp wide, with a light dim and a transparent
                    // window background so the inflated layout's own background shows.
                    params.width = DisplayUtils.dpToPx(this.getContext(), 400);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.dimAmount = 0.1f;
                    window.setAttributes(params);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                TextView editNameTv = view.findViewById(R.id.id_edit_name);
                editNameTv.setVisibility(VISIBLE);
                view.findViewById(R.id.id_delete_keyboard)
                        .setOnClickListener(v12 -> {
                            // The dialog stays open when no remove listener is attached.
                            if (removeViewListener != null) {
                                removeViewListener.onAction();
                                dialog.dismiss();
                            }
                        });
                view.findViewById(R.id.id_back).setOnClickListener(v1 -> dialog.dismiss());


                TextView handleCommand = view.findViewById(R.id.id_handle_command);
                handleCommand.setVisibility(VISIBLE);
                // Joins the key's properties with "+", so ["LB","A"] gives "LB+A". With no
                // properties the command text stays as inflated.
                if (handleKey.propertyArray.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < handleKey.propertyArray.length; i++) {
                        sb.append(handleKey.propertyArray[i]);
                        if (i != handleKey.propertyArray.length - 1) {
                            sb.append("+");
                        }
                    }
                    handleCommand.setText(getContext().getString(R.string.handle_cmd, sb.toString()));
                }
                TextView handleView = (TextView) view.findViewById(R.id.id_handle_view);
                ViewGroup.LayoutParams para;
                para = handleView.getLayoutParams();
                // The preview takes the key's real size in dp. The same params object is passed to
                // the size listener below so it can resize the preview.
                para.width = DisplayUtils.dpToPx(this.getContext(), handleKey.width);
                para.height = DisplayUtils.dpToPx(this.getContext(), handleKey.height);
                handleView.setLayoutParams(para);
                // The font size is a quarter of the mean side: 60 x 44 dp gives (104 / 2) / 4 = 13
                // dp.
                float size = (handleKey.width + handleKey.height) / 2.0f / 4;
                // The first property picks the preview's drawable. An empty array or a value not
                // listed matches no case and keeps the inflated background.
                switch (handleKey.propertyArray.length > 0 ? handleKey.propertyArray[0] : "") {
                    case "LT":
                        handleView.setBackgroundResource(R.drawable.selector_handle_lt);
                        break;
                    case "RT":
                        handleView.setBackgroundResource(R.drawable.selector_handle_rt);
                        break;
                    case "LB":
                        handleView.setBackgroundResource(R.drawable.selector_handle_lb);
                        break;
                    case "RB":
                        handleView.setBackgroundResource(R.drawable.selector_handle_rb);
                        break;
                    case "A":
                    case "B":
                    case "X":
                    case "Y":
                    case "LS":
                    case "RS":
                    case "Pause":
                    case "Start":
                        handleView.setBackgroundResource(R.drawable.selector_keyboard_handle_base);
                        break;
                }
                handleView.setText(handleKey.text);
                handleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                editNameTv.setOnClickListener(v13 -> {
                    View nameConfigView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_config_keyboard_name, null);
                    EditText inputKbName = nameConfigView.findViewById(R.id.id_input_keyboard_name);

                    final AlertDialog dialogName = new AlertDialog.Builder(getContext()).create();
                    dialogName.setView(nameConfigView);
                    dialogName.show();
                    nameConfigView.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> dialogName.dismiss());
                    nameConfigView.findViewById(R.id.id_save).setOnClickListener(v14 -> {
                        String inputName = inputKbName.getText().toString().trim();
                        // The input is trimmed first, so a name made only of spaces is refused
                        // with a toast and the dialog stays open.
                        if (TextUtils.isEmpty(inputName)) {
                            Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
                        } else {
                            // The new name goes into the bean and onto both this button and the
                            // preview.
                            handleKey.text = inputName;
                            this.setText(inputName);
                            handleView.setText(inputName);
                            dialogName.dismiss();
                        }
                    });

                });

                SeekBar sbarsize = (SeekBar) view.findViewById(R.id.id_seekbar);
                // The seek bar is offset so that a 44 dp key sits at progress 0; a width of 60
                // shows progress 16.
                sbarsize.setProgress(handleKey.width - 44);

                sbarsize.setOnSeekBarChangeListener(new HandleTextSizeListener(this, handleView, para));


                RadioGroup group = (RadioGroup) view.findViewById(R.id.id_radio_group);
                group.setVisibility(VISIBLE);

                // A typePress outside 0 to 2 leaves no radio button checked.
                if (handleKey.typePress == 0) {
                    group.check(R.id.id_in_time);
                } else if (handleKey.typePress == 2) {
                    group.check(R.id.id_press_up);
                } else if (handleKey.typePress == 1) {
                    group.check(R.id.id_press_lock);
                }
                //添加RadioGroup选中监听
                group.setOnCheckedChangeListener((group1, checkedId) -> {
                    // Choices are written straight into handleKey. Both touch paths read typePress
                    // on every event, so the new mode applies from the next touch.
                    switch (checkedId) {
                        case R.id.id_in_time:
                            handleKey.typePress = 0;
                            break;
                        case R.id.id_press_lock:
                            handleKey.typePress = 1;
                            break;
                        case R.id.id_press_up:
                            handleKey.typePress = 2;
                            break;
                    }

                });
            } else {
                if (handleKey.typePress == 1) {
                    // Lock mode: a click while locked stops the repeat and sends key up; otherwise
                    // it presses at once and repeats from 1000 ms on. The flag flips after either
                    // branch.
                    if (locked) {
                        repeatStopped = true;
                        setBackgroundResource(normalBackgroundRes);
                        releaseKeys();
                    } else {
                        repeatStopped = false;
                        setBackgroundResource(pressedBackgroundRes);
                        pressKeys();
                        // Cancelling first keeps a single repeat chain even if an earlier one is
                        // still pending.
                        handler.removeCallbacks(repeatRunnable);
                        handler.postDelayed(repeatRunnable, 1000);
                    }
                    locked = !locked;
                    vibrateIfEnabled();
                }
            }
        });
    }

    /**
     * Static form of savePosition, for callers that hold only the view.
     */
    public static void savePositionOf(ControllerGameHandleTextView v) {
        v.savePosition();
    }

    /**
     * Sends key-up for every scan code, and does nothing while no controller listener is attached.
     */
    public final void releaseKeys() {
        if (controllerListener == null) {
            return;
        }
        sendKeys(false);
    }

    public Vibrator vibrator;

    public final void vibrateIfEnabled() {
        boolean enable;
        // The preference key depends on GameStartPresenter's no-game state. Both keys default to
        // enabled, and an enabled press vibrates for 20 ms.
        if (GameStartPresenter.instance.isNoGame()) {
            enable = AppUtils.getBooleanPref(getContext(), "keyboard_pc_vibrator_switch", true);
        } else {
            enable = AppUtils.getBooleanPref(getContext(), "keyboard_vibrator_switch", true);
        }
        if (enable) {
            vibrator.vibrate(20);
        }
    }

    /**
     * Where the finger sits inside the view at ACTION_DOWN, used to keep the same grip while
     * dragging.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Raw screen position at ACTION_DOWN. x is shifted by DisplayUtils.getXOffset so it matches
     * the x computed on later events.
     */
    public int touchDownX;
    public int touchDownY;

    /**
     * Lock-mode state: true while a click has left the keys pressed.
     */
    public boolean locked = false;

    public ActionCallback removeViewListener;

    public void setRemoveViewListener(ActionCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    public void setHandleKey(HandleModel.KeyBean handleKey) {
        this.handleKey = handleKey;
    }

    /**
     * Stores the dragged position as margins so the next layout keeps it, then records it in dp
     * (showX/showY and x/y) on handleKey.
     */
    public final void savePosition() {
        // Needs RelativeLayout params from the parent. The drag only moved the view's bounds, and
        // without these margins the next layout pass would put the view back.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.topMargin = getTop();
        lp.leftMargin = getLeft();
        this.setLayoutParams(lp);
        handleKey.showX = DisplayUtils.pxToDp(this.getContext(), getLeft());
        handleKey.showY = DisplayUtils.pxToDp(this.getContext(), getTop());
        handleKey.x = handleKey.showX;
        handleKey.y = handleKey.showY;
        KeyboardPanel.isLocked = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a pending repeat so it does not keep sending key-down after the view leaves the
        // window.
        handler.removeCallbacks(repeatRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        if (KeyboardPanel.isShown) {
            // Edit mode consumes every event and skips the default handling, so clicks happen only
            // through the explicit performClick below.
            consumed = true;
            int x = (int) event.getRawX() - DisplayUtils.getXOffset(getContext());
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) event.getY();
                    touchDownX = (int) event.getRawX() - DisplayUtils.getXOffset(getContext());
                    touchDownY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 8 px of the down point on both axes counts as a tap and
                    // opens the dialog. A release any farther away ends a drag and saves the
                    // position.
                    if (Math.abs(x - touchDownX) <= 8 && Math.abs(y - touchDownY) <= 8) {
                        performClick();
                    } else {
                        savePosition();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int parentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                    int parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                    // Left and top follow the finger minus the grip offset, and each edge is
                    // clamped so the view stays inside the parent's measured size. With a parent
                    // 1000 px wide, a view 100 px wide and the finger at 980 with offset 10, left
                    // 970 is clamped to 900 and right 1070 is clamped to 1000.
                    int maxLeft = x - touchOffsetX;
                    int maxTop = y - touchOffsetY;
                    int maxRight = x - touchOffsetX + getMeasuredWidth();
                    int maxBottom = y - touchOffsetY + getMeasuredHeight();

                    if (maxLeft < 0) {
                        maxLeft = 0;
                    }
                    if (maxLeft > parentWidth - getMeasuredWidth()) {
                        maxLeft = parentWidth - getMeasuredWidth();
                    }
                    if (maxTop < 0) {
                        maxTop = 0;
                    }
                    if (maxTop > parentHeight - getMeasuredHeight()) {
                        maxTop = parentHeight - getMeasuredHeight();
                    }
                    if (maxRight > parentWidth) {
                        maxRight = parentWidth;
                    }
                    if (maxRight < getMeasuredWidth()) {
                        maxRight = getMeasuredWidth();
                    }
                    if (maxBottom > parentHeight) {
                        maxBottom = parentHeight;
                    }
                    if (maxBottom < getMeasuredHeight()) {
                        maxBottom = getMeasuredHeight();
                    }
                    // These bounds last only until the next layout; savePosition on release turns
                    // them into margins.
                    setLeft(maxLeft);
                    setTop(maxTop);
                    setRight(maxRight);
                    setBottom(maxBottom);
                    break;
                default:
                    break;
            }
        } else {
            // Lock mode is skipped here and falls through to the default handling, whose click
            // runs the toggle in the click listener.
            if (handleKey.typePress != 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        vibrateIfEnabled();
                        // Press-up mode sends down and up together on touch, with no repeat and
                        // nothing on release.
                        if (handleKey.typePress == 2) {
                            pressKeys();
                            releaseKeys();
                        } else {
                            // Hold mode cancels any earlier chain, clears the stop flag, sends
                            // key-down at once and starts repeating after one second.
                            handler.removeCallbacks(repeatRunnable);
                            repeatStopped = false;
                            pressKeys();
                            handler.postDelayed(repeatRunnable, 1000);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The runnable is not removed here. Setting repeatStopped makes its next
                        // pending run return without posting again.
                        if (handleKey.typePress != 2) {
                            releaseKeys();
                            repeatStopped = true;
                        }
                        break;
                }
            }

        }
        // In play mode the default handling still runs, so clicks and the pressed state still
        // work.
        return consumed || super.onTouchEvent(event);
    }

    /**
     * pressKeys and releaseKeys check this for null but sendKeys does not, so it must be set
     * before sendKeys is called directly.
     */
    public HandleControllerListener controllerListener;

    public void setControllerListener(HandleControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Codes are sent one at a time in array order; a null array sends nothing.
     */
    public int[] scanCodes;

    public void setScanCodeArray(int[] scanCodes) {
        this.scanCodes = scanCodes;
    }

    public final void pressKeys() {
        if (controllerListener == null) {
            return;
        }
        sendKeys(true);
    }

    /**
     * Each code gets one onButtonState call with the same down flag.
     */
    public final void sendKeys(boolean down) {
        if (scanCodes == null) {
            return;
        }
        for (int scanCode : scanCodes) {
            controllerListener.onButtonState(down, scanCode);
        }
    }
}
