/*
 * Turns a keyboard layout model into views on one RelativeLayout: text keys, mouse keys and
 * joysticks, each sized and placed from the dp values in its bean. Each view gets the shared
 * TriggerListener, has its visibility set by the presenter, and carries a remove callback. That
 * callback deletes its bean from keyBoardListBean and its view from the layout. keyBoardListBean
 * is not set by addAllKeys, so callers must assign it before any remove callback runs.
 * sendDirectionKeys maps a joystick direction to one or two key events for either of two key
 * layouts.
 */
package app.controller;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.widget.GameKeyBoardTextView;
import com.calnelor.zennorio.widget.RockerView;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;

import java.util.ArrayList;

public class KeyBoardViewBuilder {
    /**
     * Parent of every view created here; the remove callbacks take views back out of it.
     */
    public final RelativeLayout keyBoardLayout;
    public final TriggerListener controllerListener;
    public final KeymapPresenter keyboardController;

    /**
     * List model that the remove callbacks edit; it must be non-null whenever a created view is
     * removed.
     */
    public KeyBoardModel.KeyBoardListBean keyBoardListBean;
    public KeyBoardModel.KeyBoardListBean selectedKeyBean;

    public final Context context;

    /**
     * 创建实例对象并保存相关信息；
     * @param context 约束拥有的实例对象的activity上下文；
     * @param controllerListener 按键触发监听对象；
     * @param layoutView 按键视图的层；
     * @param keyboardController 按键视图的控制器
     */
    public KeyBoardViewBuilder(Context context, TriggerListener controllerListener, RelativeLayout layoutView, KeymapPresenter keyboardController) {
        this.context = context;
        this.controllerListener = controllerListener;
        this.keyBoardLayout = layoutView;
        this.keyboardController = keyboardController;
    }

    /**
     * Adds keys in a fixed order, text then mouse then joystick, so in a RelativeLayout later
     * kinds draw above earlier ones where they overlap; a null list just skips that kind.
     */
    public final void addAllKeys(KeyBoardModel.KeyBoardListBean bean) {
        if (bean == null) {
            return;
        }
        // 文本按键
        if (bean.textKeyList != null) {
            for (int i = 0; i < bean.textKeyList.size(); i++) {
                addTextKey(bean.textKeyList.get(i));
            }
        }
        // 鼠标
        if (bean.mouseKeyList != null) {
            for (int i = 0; i < bean.mouseKeyList.size(); i++) {
                addMouseKey(bean.mouseKeyList.get(i));
            }
        }
        // 摇杆
        if (bean.rockerKeyList != null) {
            for (int i = 0; i < bean.rockerKeyList.size(); i++) {
                addRockerKey(bean.rockerKeyList.get(i));
            }
        }
    }

    public final void addTextKey(KeyBoardModel.KeyBoardTextBean bean) {
        if (bean == null) {
            return;
        }

        // Text keys take their scan codes straight from the bean's list, so a key may send several
        // codes at once.
        GameKeyBoardTextView keyBoardTextView = new GameKeyBoardTextView(context);
        keyBoardTextView.setScanCodeArray(bean.scanCodeArray);
        keyBoardTextView.setControllerListener(controllerListener);
        keyBoardTextView.setKeyBoard(bean);

        // Removes this exact bean from whatever keyBoardListBean holds at call time, then takes
        // the view off the layout.
        keyBoardTextView.setRemoveViewListener(() -> {
            keyBoardListBean.textKeyList.remove(bean);
            keyBoardLayout.removeView(keyBoardTextView);
        });
        keyboardController.applyViewVisibility(keyBoardTextView);

        // 设置尺寸
        int width = DisplayUtils.dpToPx(context, bean.width);
        int height = DisplayUtils.dpToPx(context, bean.height);
        // Text size in dip follows the key's dp width: a 60 dp key gets 60 / 4 - 2 = 13.
        float textSize = (bean.width / 4f) - 2f;
        // These are the plain key images. A key whose list holds exactly one code of 80, 82, 79 or
        // 81 swaps in the left, up, right or down arrow images and shows no text. Every other key,
        // including multi-code ones, keeps these images and shows its text in white.
        int selectBackground = R.mipmap.select_keyboard_handle_base_background;
        int normalBackground = R.mipmap.normal_keyboard_handle_base_background;
        int backgroundSelector = R.drawable.selector_keyboard_handle_base;
        // 单个方向键使用箭头背景，其余显示文字
        if (bean.scanCodeArray != null && bean.scanCodeArray.size() == 1) {
            if (bean.scanCodeArray.get(0) == 80) {
                selectBackground = R.mipmap.config_keyboard_left_select;
                normalBackground = R.mipmap.config_keyboard_left_normal;
                backgroundSelector = R.drawable.selector_config_keyboard_left;

            } else if (bean.scanCodeArray.get(0) == 82) {
                selectBackground = R.mipmap.config_keyboard_up_select;
                normalBackground = R.mipmap.config_keyboard_up_normal;
                backgroundSelector = R.drawable.selector_config_keyboard_up;

            } else if (bean.scanCodeArray.get(0) == 79) {
                selectBackground = R.mipmap.config_keyboard_right_select;
                normalBackground = R.mipmap.config_keyboard_right_normal;
                backgroundSelector = R.drawable.selector_config_keyboard_right;

            } else if (bean.scanCodeArray.get(0) == 81) {
                selectBackground = R.mipmap.config_keyboard_down_select;
                normalBackground = R.mipmap.config_keyboard_down_normal;
                backgroundSelector = R.drawable.selector_config_keyboard_down;

            } else {
                keyBoardTextView.setText(bean.text);
                keyBoardTextView.setTextColor(context.getResources().getColor(com.example.core.R.color.c_ffffff));
                keyBoardTextView.setGravity(Gravity.CENTER);
                keyBoardTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        } else {
            keyBoardTextView.setText(bean.text);
            keyBoardTextView.setTextColor(context.getResources().getColor(com.example.core.R.color.c_ffffff));
            keyBoardTextView.setGravity(Gravity.CENTER);
            keyBoardTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        keyBoardTextView.pressedBackgroundRes = selectBackground;
        keyBoardTextView.normalBackgroundRes = normalBackground;
        keyBoardTextView.setBackgroundResource(backgroundSelector);
        // The 10 dp padding on every side and the four-em cap keep the label inside the key's
        // background.
        int padding = DisplayUtils.dpToPx(context, 10);
        keyBoardTextView.setPadding(padding, padding, padding, padding);
        keyBoardTextView.setMaxEms(4);

        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, bean);
        keyBoardLayout.addView(keyBoardTextView, layoutParams);
    }

    public final void addMouseKey(KeyBoardModel.KeyBoardMouseBean bean) {
        if (bean == null) {
            return;
        }
        GameKeyBoardTextView keyBoardTextView = new GameKeyBoardTextView(context);
        // A mouse bean holds a single scan code, so it is wrapped in a one-element list to fit
        // setScanCodeArray.
        ArrayList<Integer> cachedKey = new ArrayList<>();
        cachedKey.add(bean.scanCode);
        keyBoardTextView.setScanCodeArray(cachedKey);
        keyBoardTextView.setControllerListener(controllerListener);
        keyBoardTextView.setKeyBoard(bean);

        keyBoardTextView.setRemoveViewListener(() -> {
            keyBoardListBean.mouseKeyList.remove(bean);
            keyBoardLayout.removeView(keyBoardTextView);
        });
        keyboardController.applyViewVisibility(keyBoardTextView);

        // 设置尺寸
        int width = DisplayUtils.dpToPx(context, bean.width);
        int height = DisplayUtils.dpToPx(context, bean.height);
        keyBoardTextView.pressedBackgroundRes = R.mipmap.select_keyboard_handle_base_background;
        keyBoardTextView.normalBackgroundRes = R.mipmap.normal_keyboard_handle_base_background;
        keyBoardTextView.setBackgroundResource(R.drawable.selector_keyboard_handle_base);
        // Codes 10000 to 10004 each add a start-side icon; any other code shows only the base
        // background.
        if (bean.scanCode == 10000) {
            keyBoardTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.left_mouse, 0, 0, 0);
        } else if (bean.scanCode == 10001) {
            keyBoardTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.right_mouse, 0, 0, 0);
        } else if (bean.scanCode == 10002) {
            keyBoardTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_up, 0, 0, 0);
        } else if (bean.scanCode == 10003) {
            keyBoardTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_down, 0, 0, 0);
        } else if (bean.scanCode == 10004) {
            keyBoardTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wheel_middle, 0, 0, 0);
        }
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, bean);
        keyBoardLayout.addView(keyBoardTextView, layoutParams);
    }

    public final void addRockerKey(KeyBoardModel.KeyBoardRockerBean rocker) {
        if (rocker == null) {
            return;
        }

        // A joystick has no scan codes of its own; its key events come from the direction listener
        // set further down.
        RockerView rockerView = new RockerView(context, null);
        rockerView.setRockerBean(rocker);
        rockerView.setRemoveListener(() -> {
            keyBoardListBean.rockerKeyList.remove(rocker);
            keyBoardLayout.removeView(rockerView);
        });
        keyboardController.applyViewVisibility(rockerView);

        // 设置背景
        if (rocker.directionType == 0) {
            // Types 0 and 1 each get their own area image; any other type leaves both the area and
            // the knob backgrounds unset.
            rockerView.setAreaBackground(R.mipmap.rocker_background);
            rockerView.setRockerBackground(R.mipmap.rocker_move_background);
        } else if (rocker.directionType == 1) {
            rockerView.setAreaBackground(R.mipmap.rocker_direction_background);
            rockerView.setRockerBackground(R.mipmap.rocker_move_background);
        }

        // 设置尺寸
        int width = DisplayUtils.dpToPx(context, rocker.width);
        int height = DisplayUtils.dpToPx(context, rocker.height);

        // The knob radius is a sixth of the pixel width by integer division, so a 300 px width
        // gives 300 / 3 / 2 = 50.
        rockerView.setRockerRadius(width / 3 / 2);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, rocker);

        // Eight-direction mode matches the eight ordinals, 0 to 7, that sendDirectionKeys handles.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        rockerView.directionMode = RockerView.DirectionMode.DIRECTION_8;
        rockerView.directionListener = new RockerDirectionListener(this, controllerListener, rocker.directionType);
        keyBoardLayout.addView(rockerView, layoutParams);
    }

    /**
     * 按摇杆方向发送按键；
     * @param directionType 0：WASD；1：方向键；
     */
    public static void sendDirectionKeys(KeyBoardViewBuilder builder, TriggerListener controllerListener, RockerView.Direction direction, int directionType) {
        // Switches on the enum's ordinal, so reordering RockerView.Direction changes which keys
        // are sent. Ordinals 0 to 3 send one key each. Ordinals 4 to 7 send two, pairing the key
        // of ordinal 2 or 3 with the key of ordinal 0 or 1. For example, ordinal 4 with type 1
        // sends 82 then 80, the codes addTextKey draws as up and left arrows.
        switch (direction.ordinal()) {
            case 0:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 4);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 80);
                }
                break;
            case 1:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 7);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 79);
                }
                break;
            case 2:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 26);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 82);
                }
                break;
            case 3:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 22);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 81);
                }
                break;
            case 4:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 26);
                    controllerListener.onTriggerChanged(false, 4);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 82);
                    controllerListener.onTriggerChanged(false, 80);
                }
                break;
            case 5:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 26);
                    controllerListener.onTriggerChanged(false, 7);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 82);
                    controllerListener.onTriggerChanged(false, 79);
                }
                break;
            case 6:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 22);
                    controllerListener.onTriggerChanged(false, 4);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 81);
                    controllerListener.onTriggerChanged(false, 80);
                }
                break;
            case 7:
                if (directionType == 0) {
                    controllerListener.onTriggerChanged(false, 22);
                    controllerListener.onTriggerChanged(false, 7);
                } else if (directionType == 1) {
                    controllerListener.onTriggerChanged(false, 81);
                    controllerListener.onTriggerChanged(false, 79);
                }
                break;
            // Any other ordinal sends nothing, as does any directionType other than 0 or 1 in
            // every case.
            default:
                break;
        }
    }

    /**
     * 创建相对布局参数；
     * 1、宽、高；2、距离左边、上边；
     * @param width 宽度；
     * @param height 高度；
     * @param bean 按键数据（x、y 为 dp），会写入显示坐标；
     * @return 相对布局参数；
     */
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height, KeyBoardModel.KeyBoardBaseBean bean) {
        // Changes the bean itself: showX/showY are reset to the stored x/y each time a view is
        // built, so any earlier shown position is replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // x and y are the distances from the left and top edges in dp
        bean.showX = bean.x;
        bean.showY = bean.y;
        // Margins convert dp to pixels, so x = 100 dp gives a 200 px left margin on a screen of
        // density 2.
        layoutParams.leftMargin = DisplayUtils.dpToPx(context, bean.showX);
        layoutParams.topMargin = DisplayUtils.dpToPx(context, bean.showY);
        return layoutParams;
    }
}
