/*
 * An on-screen game key. In keymap edit mode it is dragged, and clicking it opens a dialog to
 * rename, resize, remove or change its press mode. Otherwise it sends scan codes to a
 * TriggerListener. keyBoard.typePress sets the behaviour: 0 presses on touch down, repeats, and
 * releases on up; 2 sends press and release together on down; 1 toggles on each click. pressKey
 * and releaseKey both go through dispatchKey, which sends every entry of scanCodes. repeatRunnable
 * on the shared handler keeps pressing until repeatStopped is set. savePosition writes the dragged
 * position back into keyBoard.
 */
package com.calnelor.zennorio.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.controller.ActionCallback;
import app.controller.KeymapDialogManager;
import app.controller.TriggerListener;
import app.util.DisplayUtils;
import app.ui.widget.KeyBoardTextSizeListener;
import app.util.AppUtils;

import java.util.List;

public class GameKeyBoardTextView extends DraggableTextView {

    public ActionCallback removeViewListener;

    @Override
    public boolean isEditMode() {
        // Edit mode follows a static flag in KeymapDialogManager, so every key switches mode
        // together.
        return KeymapDialogManager.isKeymapShowing;
    }

    @Override
    public boolean handleNormalTouch(final MotionEvent event) {
        // Toggle keys return false here so super.onTouchEvent turns the tap into a click. Their
        // press and release happen in the click listener.
        if (keyBoard.typePress == 1) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                vibrate();

                // Type 2 sends a whole tap on touch down. The later up or cancel event then does
                // nothing.
                if (keyBoard.typePress == 2) {
                    pressKey();
                    releaseKey();
                    return false;
                }

                // Clearing repeatStopped lets the repeat chain run. Removing pending callbacks
                // first keeps a new touch from starting a second chain beside the old one.
                repeatStopped = false;
                pressKey();
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, 1000);
            } break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (keyBoard.typePress == 2) {
                    return false;
                }

                releaseKey();
                // Setting the flag makes the next scheduled repeatRunnable return without pressing
                // or rescheduling, which ends the chain.
                repeatStopped = true;
            } break;

            default:
        }

        // Always false, even after handling, so super.onTouchEvent still runs for pressed state
        // and clicks.
        return false;
    }

    public KeyBoardModel.KeyBoardBaseBean keyBoard;

    public TriggerListener controllerListener;

    public List<Integer> scanCodes;

    /**
     * Backgrounds swapped by the toggle click. They default to resource 0 until set.
     */
    public int normalBackgroundRes = 0;
    public int pressedBackgroundRes = 0;

    /**
     * repeatStopped is read by repeatRunnable. toggled remembers between clicks whether a toggle
     * key is currently held.
     */
    public boolean repeatStopped = false;
    public boolean toggled = false;

    public final Vibrator vibrator;

    public GameKeyBoardTextView(Context context) {
        super(context, null, 0);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // A click arrives either from performClick after a short tap in edit mode, or from
        // super.onTouchEvent in normal mode. Edit mode opens the editing dialog; normal mode only
        // acts for toggle keys.
        setOnClickListener(v -> {
            if (KeymapDialogManager.isKeymapShowing) {
                View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_keyboard_controller_view,null);
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setView(popView);
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // The dialog window is 400 dp wide, wraps its height, and barely dims the
                    // screen. Attributes are changed only when the dialog has a window.
                    lp.width = DisplayUtils.dpToPx(getContext(),400);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.dimAmount=0.1f;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                TextView editName = popView.findViewById(R.id.id_edit_name);
                if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                    KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
                    // A single-code text key with code 80, 82, 79 or 81 hides the rename option.
                    // The same four codes choose dedicated images for the preview further down.
                    if (keyBoardTextBean.scanCodeArray.size() == 1) {
                        if (keyBoardTextBean.scanCodeArray.get(0) == 80
                                || keyBoardTextBean.scanCodeArray.get(0) == 82
                                || keyBoardTextBean.scanCodeArray.get(0) == 79
                                || keyBoardTextBean.scanCodeArray.get(0) == 81) {
                            editName.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
                    editName.setVisibility(View.INVISIBLE);
                }
                View removeView = popView.findViewById(R.id.id_delete_keyboard);
                // The dialog closes only when a remove listener is set. Without one, tapping
                // delete leaves it open.
                removeView.setOnClickListener(v1 -> {
                    if (removeViewListener != null) {
                        removeViewListener.onAction();
                        dialog.dismiss();
                    }
                });
                View backView = popView.findViewById(R.id.id_back);
                backView.setOnClickListener(v12 -> dialog.dismiss());
                TextView editKeyBoardView = popView.findViewById(R.id.id_edit_keyboard);
                if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                    KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
                    // Only keys with more than one scan code get the compose-edit button. It hands
                    // the bean to the showing panel, closes the dialog, then removes this view
                    // through removeViewListener. Nothing happens if no panel is showing.
                    if (keyBoardTextBean.scanCodeArray.size() > 1) {
                        editKeyBoardView.setVisibility(View.VISIBLE);
                        editKeyBoardView.setOnClickListener(v13 -> {
                            if (KeymapDialogManager.showingPanel != null) {
                                KeymapDialogManager.showingPanel.showComposeKeys(keyBoardTextBean);
                                dialog.dismiss();
                                if (removeViewListener != null) {
                                    removeViewListener.onAction();
                                }
                            }
                        });
                    }
                }
                TextView tvKeyBoardCommend = popView.findViewById(R.id.id_keyboard_command);
                if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
                    tvKeyBoardCommend.setVisibility(GONE);
                } else if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                    KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
                    // Commands are joined with "+", so ["A","B"] becomes "A+B" inside the
                    // keyboard_cmd string. A null list leaves the layout's own text.
                    if (keyBoardTextBean.command != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < keyBoardTextBean.command.size(); i++) {
                            stringBuilder.append(keyBoardTextBean.command.get(i));
                            if (i != keyBoardTextBean.command.size() - 1) {
                                stringBuilder.append("+");
                            }
                        }
                        tvKeyBoardCommend.setText(getContext().getString(R.string.keyboard_cmd, stringBuilder.toString()));
                    }
                }
                final DrawableCenterTextView textView = popView.findViewById(R.id.id_keyboard_view);
                // The preview copies the key's model size, converted from dp to pixels.
                ViewGroup.LayoutParams keyBoardLayParams = textView.getLayoutParams();
                keyBoardLayParams.width = DisplayUtils.dpToPx(getContext(), keyBoard.width);
                keyBoardLayParams.height = DisplayUtils.dpToPx(getContext(), keyBoard.height);
                textView.setLayoutParams(keyBoardLayParams);

                // The label size scales with key width. For example, width 60 gives 60/4 − 2 = 13
                // dip.
                float textSize = keyBoard.width / 4f - 2;
                if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                    KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
                    if (keyBoardTextBean.scanCodeArray.size() == 1) {
                        if (keyBoardTextBean.scanCodeArray.get(0) == 80) {
                            textView.setBackgroundResource(R.mipmap.config_keyboard_left_normal);
                        } else if(keyBoardTextBean.scanCodeArray.get(0) == 82) {
                            textView.setBackgroundResource(R.mipmap.config_keyboard_up_normal);
                        } else if(keyBoardTextBean.scanCodeArray.get(0) == 79) {
                            textView.setBackgroundResource(R.mipmap.config_keyboard_right_normal);
                        } else if (keyBoardTextBean.scanCodeArray.get(0) == 81) {
                            textView.setBackgroundResource(R.mipmap.config_keyboard_down_normal);
                        } else {
                            textView.setBackgroundResource(R.mipmap.normal_keyboard_handle_base_background);
                            textView.setText(keyBoardTextBean.text);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        }
                    } else {
                        textView.setBackgroundResource(R.mipmap.normal_keyboard_handle_base_background);
                        textView.setText(keyBoardTextBean.text);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    }
                } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
                    KeyBoardModel.KeyBoardMouseBean keyBoardMouseBean = (KeyBoardModel.KeyBoardMouseBean) keyBoard;
                    textView.setPadding(0, 0, 0, 0);
                    textView.setBackgroundResource(R.drawable.selector_keyboard_handle_base);
                    // Mouse keys 10000 to 10004 each get a start-side icon. Any other code leaves
                    // the preview without one.
                    if (keyBoardMouseBean.scanCode == 10000) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.left_mouse, 0, 0, 0);
                    } else if (keyBoardMouseBean.scanCode == 10001) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.right_mouse, 0, 0, 0);
                    } else if (keyBoardMouseBean.scanCode == 10002) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_up, 0, 0,0);
                    } else if (keyBoardMouseBean.scanCode == 10003) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_down, 0,0,0);
                    } else if (keyBoardMouseBean.scanCode == 10004) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_middle,0 ,0,0);
                    }
                }
                editName.setOnClickListener(v15 -> {
                    TextView myView = textView;
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_config_keyboard_name, null);
                    EditText etName = inflate.findViewById(R.id.id_input_keyboard_name);
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                    alertDialog.setView(inflate);
                    alertDialog.show();
                    inflate.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> alertDialog.dismiss());
                    // A trimmed, non-empty name updates the preview. For text keys it also updates
                    // the model text and this key's label. An empty name shows a toast and keeps
                    // the dialog open.
                    inflate.findViewById(R.id.id_save).setOnClickListener(v16 -> {
                        String name = etName.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                                KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
                                keyBoardTextBean.text = name;
                                GameKeyBoardTextView.this.setText(name);
                            }
                            myView.setText(name);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
                        }
                    });
                });

                SeekBar seekBar = popView.findViewById(R.id.id_seekbar);
                // Progress is width minus 44, so width 44 maps to progress 0 and width 60 to 16.
                // The listener receives this view, the preview and its layout params.
                seekBar.setProgress(keyBoard.width - 44);
                seekBar.setOnSeekBarChangeListener(new KeyBoardTextSizeListener(this, textView, keyBoardLayParams));
                RadioGroup radioGroup = popView.findViewById(R.id.id_radio_group);
                // The radio group shows the current typePress. A change is written to the model at
                // once, with no separate save step.
                if (keyBoard.typePress == 0) {
                    radioGroup.check(R.id.id_in_time);
                } else if (keyBoard.typePress == 2) {
                    radioGroup.check(R.id.id_press_up);
                } else if (keyBoard.typePress == 1) {
                    radioGroup.check(R.id.id_press_lock);
                }
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.id_in_time:
                            keyBoard.typePress = 0;
                            break;
                        case R.id.id_press_lock:
                            keyBoard.typePress = 1;
                            break;
                        case R.id.id_press_up:
                            keyBoard.typePress = 2;
                            break;
                        default:
                    }
                });
            } else {
                if (keyBoard.typePress == 1) {
                    // The second click of a toggle key stops the repeat and releases the key. The
                    // first click presses it at once and repeats the press from 1000 ms on.
                    if (toggled) {
                        repeatStopped = true;
                        setBackgroundResource(normalBackgroundRes);

                        releaseKey();
                    } else {
                        repeatStopped = false;
                        setBackgroundResource(pressedBackgroundRes);

                        pressKey();
                        handler.removeCallbacks(repeatRunnable);
                        handler.postDelayed(repeatRunnable, 1000);
                    }
                    // Flipped after either branch, so successive clicks alternate between press
                    // and release.
                    toggled = !toggled;
                    vibrate();
                }
            }
        });
    }

    /**
     * The handler is created on the thread that builds the view, and the repeat chain runs on that
     * thread.
     */
    public final Handler handler = new Handler();

    /**
     * Each run presses once and schedules the next run 100 ms later. After the first 1000 ms
     * delay, a held key presses every 100 ms until repeatStopped is true.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (repeatStopped) {
                return;
            }
            pressKey();
            handler.postDelayed(repeatRunnable, 100);
        }
    };

    @Override
    public void savePosition() {
        // Stores the position relative to the parent in dp; x and y are kept in dp as well.
        keyBoard.showX = DisplayUtils.pxToDp(getContext(), getX() - ((ViewGroup) getParent()).getX());
        keyBoard.showY = DisplayUtils.pxToDp(getContext(), getY() - ((ViewGroup) getParent()).getY());
        keyBoard.x = keyBoard.showX;
        keyBoard.y = keyBoard.showY;
    }

    public void setScanCodeArray(List<Integer> array) {
        this.scanCodes = array;
    }

    public void setControllerListener(TriggerListener listener) {
        controllerListener = listener;
    }

    public void setKeyBoard(KeyBoardModel.KeyBoardBaseBean keyBoard) {
        this.keyBoard = keyBoard;
    }

    public void setRemoveViewListener(ActionCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    public final void pressKey() {
        // With no listener nothing is sent, which is why dispatchKey can call controllerListener
        // without its own null check.
        if (controllerListener == null) return;
        dispatchKey(true);
    }

    public final void releaseKey() {
        if (controllerListener == null) return;
        dispatchKey(false);
    }

    /**
     * 若非云游戏房间，则查询键盘pc震动开关状态，否则直接查询键盘震动开关状态
     */
    public final void vibrate() {
        boolean vibrateSwitch;
        if (GameStartPresenter.instance.isNoGame()) {
            vibrateSwitch = AppUtils.getBooleanPref(getContext(), "keyboard_pc_vibrator_switch", true);
        } else {
            vibrateSwitch = AppUtils.getBooleanPref(getContext(), "keyboard_vibrator_switch", true);
        }
        // Both preferences default to true, so vibration stays on until switched off. Each
        // vibration lasts 20 ms.
        if (vibrateSwitch) {
            vibrator.vibrate(20);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a pending repeat so it cannot press the key after the view has left the window.
        handler.removeCallbacks(repeatRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With a left drawable, the canvas shifts right by half of (view width − drawable width)
        // to centre the icon. For example, a 100 px view and 40 px icon shift by 30 px. Text drawn
        // afterwards shifts too.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null){
                float textWidth = drawableLeft.getIntrinsicWidth();
                canvas.translate((getWidth() - textWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    public final void dispatchKey(boolean down) {
        if (scanCodes == null) {
            return;
        }

        // Codes are sent in list order for both press and release. An empty list sends nothing.
        for (int scanCode: scanCodes) {
            controllerListener.onTriggerChanged(down, scanCode);
        }
    }

    @Override
    public boolean isLandscape() {
        // Always true, so the base constructor treats the longer screen side as the width.
        return true;
    }

    /**
     * Copies the view's current top and left into its RelativeLayout margins so the layout params
     * match where it sits, then stores that position in the model. The view must have
     * RelativeLayout params, or the cast throws.
     */
    public static void applyLayoutPosition(GameKeyBoardTextView view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = view.getTop();
        layoutParams.leftMargin = view.getLeft();
        view.setLayoutParams(layoutParams);
        view.savePosition();
    }
}
