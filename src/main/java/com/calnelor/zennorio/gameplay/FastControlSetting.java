/*
 * A draggable floating button that opens the in-game control menu and restores its own saved
 * screen position. The owner must assign activity, gameType and keyboardState before any dialog is
 * shown, because every dialog reads them. When gameType makes GameStartPresenter.isGameIdZero
 * true, showControlDialog fetches the user's recent controller configurations and then builds the
 * PC control dialog from the response. Otherwise it builds a switch dialog that moves between
 * keyboard mode (selectedIndex 1) and gamepad mode (selectedIndex 2), opens their editors and
 * stores the default mode. Every dialog comes from createDialog and is closed by its own buttons,
 * not by back or outside taps.
 */
package com.calnelor.zennorio.gameplay;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.MyControllerListModel;
import com.calnelor.zennorio.widget.DraggableTextView;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;
import app.controller.FastControlCallback;
import app.controller.KeymapPresenter;
import app.controller.KeymapState;
import app.game.start.GameWindowManager;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.DisplayUtils;

import java.util.List;

public class FastControlSetting extends DraggableTextView {
    /**
     * Host screen used for inflating layouts, resources, preferences and every mode or editor
     * callback; it must be set before any dialog opens.
     */
    public GamePlayActivity activity;
    /**
     * Passed to GameStartPresenter.isGameIdZero to choose which dialog showControlDialog builds.
     */
    public int gameType;
    /**
     * Shared mode state; its selectedIndex is read to highlight the current mode and written
     * before activity.onSelect is called.
     */
    public KeymapState keyboardState;      //按键状态
    public final String separator = "&&";  //位置信息的分隔符

    public FastControlSetting(Context context) {
        this(context, null);
    }

    public FastControlSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastControlSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 主弹窗UI
    ///////////////////////////////////////////////////////////////////////////


    private void getRecentControl() {
        // An empty string is sent when no user code is stored.
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // The dialog opens on success and on failure alike, so a network error still shows it,
        // just without the recent list.
        ApiClient.ApiClientHolder.instance.getService()
                .getResentKeyHandList(userCode, 6)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        showPcControlDialog(FastControlSetting.this, (MyControllerListModel) model);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // A null model makes showPcControlDialog use an empty model, so only the
                        // current name and the default entry are filled in.
                        showPcControlDialog(FastControlSetting.this, null);
                    }
        });
    }

    /**
     * The view argument is not read; the branch depends only on gameType.
     */
    public void showControlDialog(View view) {
        if (GameStartPresenter.isGameIdZero(gameType)) {
            getRecentControl();
        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_fast_control_game, null);
            // This dialog is fixed at 270dp wide, while the PC dialog wraps its content.
            final AlertDialog dialog = createDialog(inflate,  DisplayUtils.dp2px(activity, 270.0F));

            inflate.findViewById(R.id.id_complete).setOnClickListener(v -> dialog.dismiss());
            View keyboardStateView = inflate.findViewById(R.id.id_keyboard_state);
            keyboardStateView.setOnClickListener(v -> {
                // Tapping the mode already active does nothing and leaves the dialog open; only a
                // real switch closes it.
                if (keyboardState.selectedIndex == 1) {
                    return;
                }
                dialog.dismiss();
                //切换到PC按键控制
                keyboardState.selectedIndex = 1;
                activity.onSelect(1);
            });
            View handleStateView = inflate.findViewById(R.id.id_handle_state);
            handleStateView.setOnClickListener(v -> {
                if (keyboardState.selectedIndex == 2) {
                    return;
                }
                dialog.dismiss();
                //切换到手柄按键控制
                keyboardState.selectedIndex = 2;
                activity.onSelect(2);
            });
            // Only the active mode's button gets the darker background; any value other than 1 or
            // 2 leaves both plain.
            int selectedIndex = keyboardState.selectedIndex;
            if (selectedIndex == 1) {
                keyboardStateView.setBackgroundResource(R.drawable.shape_404050_l_10);
            } else if (selectedIndex == 2) {
                handleStateView.setBackgroundResource(R.drawable.shape_404050_r_10);
            }
            View editKeyboardView = inflate.findViewById(R.id.id_edit_keyboard);
            editKeyboardView.setOnClickListener(v -> {
                KeymapState keyboardState = this.keyboardState;
                // The keyboard editor works in keyboard mode, so gamepad mode is switched to 1
                // first and lastIndex records 2 as the mode to return to.
                if (keyboardState.selectedIndex == 2) {
                    keyboardState.lastIndex = 2;
                    activity.onSelect(1);
                }
                dialog.dismiss();
                activity.showKeyboardConfig();
            });
            View editHandleView = inflate.findViewById(R.id.id_edit_handle);
            editHandleView.setOnClickListener(v -> {
                KeymapState keyboardState = this.keyboardState;
                // The same as the keyboard editor, mirrored: keyboard mode is switched to gamepad
                // and lastIndex keeps 1.
                if (keyboardState.selectedIndex == 1) {
                    keyboardState.lastIndex = 1;
                    activity.onSelect(2);
                }
                dialog.dismiss();
                activity.showHandleConfig();
            });
            //默认按键控制配置
            int lastSelectedIndex = AppUtils.getIntPref(activity, "default_game_type", -1);
            TextView defaultKeyboardView = inflate.findViewById(R.id.id_default_keyboard);
            TextView defaultHandleView = inflate.findViewById(R.id.id_default_handle);
            // The stored value defaults to -1 when none was saved, and updateDefaultSelection
            // ignores it, so neither option starts highlighted.
            updateDefaultSelection(lastSelectedIndex, defaultKeyboardView, defaultHandleView);
            defaultKeyboardView.setOnClickListener(v -> {
                updateDefaultSelection(1, defaultKeyboardView, defaultHandleView);
                // The highlight changes at once, and the choice persists under the same key that
                // is read above.
                AppUtils.putIntPref(activity, "default_game_type", 1);
            });
            defaultHandleView.setOnClickListener(v -> {
                updateDefaultSelection(2, defaultKeyboardView, defaultHandleView);
                AppUtils.putIntPref(activity, "default_game_type", 2);
            });
        }
    }

    /**
     * 恢复位置
     */
    public final void restorePosition() {
        // The default is the separator alone: "&&".split("&&") gives an empty array, so the length
        // check fails and the view keeps its place.
        String tempPoint = AppUtils.getStringPref(activity, "game_fast_setting_position", separator);
        if (TextUtils.isEmpty(tempPoint)) {
            return;
        }
        try {
            // Values are stored as "x&&y", for example "120.5&&300" sets x to 120.5 and y to 300.
            // Any other number of parts is ignored.
            String[] split = tempPoint.split(separator);
            if (split != null && split.length == 2) {
                setX(Float.parseFloat(split[0]));
                setY(Float.parseFloat(split[1]));
                AppUtils.logTagged("FastControlSetting", "setDefaultPosition, getX()=" + getX() + ", getY()=" + getY());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 设置PC控制UI
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 设置PC控制对话
     */
    public static void showPcControlDialog(FastControlSetting setting, MyControllerListModel model) {
        // Static, so it can be called back from the network callback with the button passed in as
        // setting.
        LayoutInflater from = LayoutInflater.from(setting.activity);
        View inflate = from.inflate(R.layout.dialog_fast_control_pc, null);
        final AlertDialog dialog = setting.createDialog(inflate, ViewGroup.LayoutParams.WRAP_CONTENT);

        //关闭按钮
        inflate.findViewById(R.id.id_close_dialog).setOnClickListener(v -> dialog.dismiss());

        //当前控制名称：XXXX
        TextView currentControlView = inflate.findViewById(R.id.id_current_control);
        // The label is built as the resource prefix plus the controller name, falling back to the
        // default-control text when no bean or no name is set.
        StringBuilder sb = new StringBuilder(setting.activity.getString(R.string.current_control_name));
        HandleKeyboardControllerBean controllerBean = setting.keyboardState.controllerBean;
        if (controllerBean != null) {
            sb.append(TextUtils.isEmpty(controllerBean.controllerName)
                    ? setting.activity.getResources().getString(R.string.default_control)
                    : setting.keyboardState.controllerBean.controllerName);
        } else {
            sb.append(setting.activity.getResources().getString(R.string.default_control));
        }
        SpannableString spannableString = new SpannableString(sb.toString());
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(setting.activity.getResources().getColor(R.color.c_00f6ff));
        // Colors every character from index 5 to the end, so the highlight covers whatever follows
        // the first five characters of the label.
        spannableString.setSpan(foregroundColorSpan,
                5, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentControlView.setText(spannableString);

        if (model == null) {
            model = new MyControllerListModel();
        }
        // The list is shown only when it has entries; otherwise the recent layout keeps its
        // layout-defined visibility.
        List<HandleKeyboardControllerBean> listDataWithDefaultChecked = model.getListDataWithDefaultChecked();
        if (listDataWithDefaultChecked != null && listDataWithDefaultChecked.size() > 0) {
            LinearLayout recentLayout = inflate.findViewById(R.id.id_recent_layout);
            recentLayout.removeAllViews();
            recentLayout.setVisibility(View.VISIBLE);
            // One listener serves every item and reads its bean from the tag. A positive
            // controllerID is also reported to the server, while IDs of zero or below are only
            // applied locally.
            View.OnClickListener listener = view -> {
                dialog.dismiss();
                HandleKeyboardControllerBean tag = (HandleKeyboardControllerBean) view.getTag();
                setting.activity.applyControllerState(tag, true);
                if (tag.controllerID > 0) {
                    String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
                    ApiClient.ApiClientHolder.instance.getService()
                            .useKeyHandFile(userCode, tag.controllerID)
                            .enqueue(new FastControlCallback(setting));
                }
            };
            // Posted so the row has been measured; read earlier, getWidth could be 0 and every
            // item would get zero width.
            recentLayout.post(() -> {
                // Each item takes one fifth of the row, for example a 1000px row gives 200px
                // items, so five items fill it exactly.
                int itemWidth = (int) (recentLayout.getWidth() / 5f);
                for (HandleKeyboardControllerBean bean : listDataWithDefaultChecked) {
                    if (bean == null) {
                        continue;
                    }
                    int currCheckedId;
                    KeymapState keymapState = GameWindowManager.getInstance().statusHolder;
                    // An item is highlighted only when its ID equals the active controller's ID in
                    // the window manager's state; with no active controller, none is highlighted.
                    if (keymapState.controllerBean != null) {
                        currCheckedId = bean.controllerID == keymapState.controllerBean.controllerID ? 1 : 0;
                    } else {
                        currCheckedId = 0;
                    }
                    TextView textView = new TextView(setting.activity);
                    textView.setText(bean.controllerName);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setTextColor(setting.activity.getResources().getColor(
                            currCheckedId == 1 ? R.color.c_00f6ff : R.color.c_ffffff
                    ));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setCompoundDrawablePadding(DisplayUtils.dp2px(setting.activity, 8));
                    // Type 0 gets the keyboard icon and any other type gets the gamepad icon, each
                    // in a chosen or a plain variant.
                    if (bean.controllerType == 0) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                0, currCheckedId == 1 ? R.mipmap.keyboard_control_chosed : R.mipmap.keyboard_control, 0, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                0, currCheckedId == 1 ? R.mipmap.handle_control_chosed : R.mipmap.handle_control, 0, 0);
                    }
                    textView.setTag(bean);
                    textView.setOnClickListener(listener);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtils.dp2px(setting.activity, 12), DisplayUtils.dp2px(setting.activity, 12),
                            DisplayUtils.dp2px(setting.activity, 12), DisplayUtils.dp2px(setting.activity, 12));
                    recentLayout.addView(textView, layoutParams);
                }
            });
        }

        // The default-entry row is taken from the response's defaultStartItem; an empty model
        // leaves it null.
        HandleKeyboardControllerBean ctrlBean = (model.mData != null && model.mData.defaultStartItem != null) ? model.mData.defaultStartItem : null;
        ImageView defaultBtn = inflate.findViewById(R.id.iv_default_btn);
        TextView tvDefaultName = inflate.findViewById(R.id.tv_default_config_name);
        if (ctrlBean != null) {
            //是否默认状态：与当前状态一致：0-否 1-是
            HandleKeyboardControllerBean controllerBean1 = GameWindowManager.getInstance().statusHolder.controllerBean;
            // The default is marked active when no controller is active, when the active ID is
            // negative, or when it matches, for example active ID -1 or the same ID give 1, and a
            // different non-negative ID gives 0.
            int currCheckedId = controllerBean1 == null ||
                    controllerBean1.controllerID < 0 ||
                    controllerBean1.controllerID == ctrlBean.controllerID ? 1 : 0;
            int imageRes;
            if (ctrlBean.controllerType == 0) {
                imageRes = currCheckedId == 1 ? R.mipmap.keyboard_control_chosed : R.mipmap.keyboard_control;
            } else {
                imageRes = currCheckedId == 1 ? R.mipmap.handle_control_chosed : R.mipmap.handle_control;
            }
            defaultBtn.setImageResource(imageRes);
            tvDefaultName.setTextColor(setting.activity.getResources().getColor(
                    currCheckedId == 1 ? R.color.c_00f6ff : R.color.c_ffffff
            ));
            defaultBtn.setOnClickListener(view -> {
                dialog.dismiss();
                ((KeymapPresenter) setting.activity.presenter).loadUserKeymap(0, null);
            });
        } else {
            // Without a default item the button is always shown as selected and gets no click
            // handler.
            defaultBtn.setImageResource(R.mipmap.keyboard_control_chosed);
            tvDefaultName.setTextColor(setting.activity.getResources().getColor(R.color.c_00f6ff));
        }
        //查看更多
        inflate.findViewById(R.id.id_select_more).setOnClickListener(v -> {
            dialog.dismiss();
            // Reopens the full selection for the current mode instead of changing it.
            setting.activity.onSelect(setting.keyboardState.selectedIndex);
        });
        //编辑默认按键
        inflate.findViewById(R.id.id_edit_default).setOnClickListener(v -> {
            dialog.dismiss();
            GamePlayActivity activity = setting.activity;
            ((KeymapPresenter) activity.presenter).loadUserKeymap(1, bean -> activity.onControllerSaved(true, bean));
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用UI
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 更新终端为默认选中状态
     */
    public final void updateDefaultSelection(int selectedIndex, TextView keyboardView, TextView handleKeyboardView) {
        // Only 1 (keyboard) and 2 (gamepad) change the views; any other value, such as the unset
        // -1, leaves both as they are.
        if (selectedIndex == 1) {
            keyboardView.setTextColor(activity.getResources().getColor(R.color.c_00f6ff));
            keyboardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_control_select, 0);
            handleKeyboardView.setTextColor(activity.getResources().getColor(R.color.c_ffffff));
            handleKeyboardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_control_normal, 0);
        } else if (selectedIndex == 2) {
            handleKeyboardView.setTextColor(activity.getResources().getColor(R.color.c_00f6ff));
            handleKeyboardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_control_select, 0);
            keyboardView.setTextColor(activity.getResources().getColor(R.color.c_ffffff));
            keyboardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_control_normal, 0);
        }
    }

    /**
     * 设置dialog
     */
    public final AlertDialog createDialog(View view, int width) {
        // Not cancelable, so back presses and outside taps leave it open and only the dialog's own
        // buttons dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
        // The window is sized after show(), so the given width and wrap-content height replace the
        // dialog's default size.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A transparent window background lets the inflated layout's own shape and corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * 显示或隐藏悬浮球
     */
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 实现基类事件
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isEditMode() {
        return true;
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public boolean handleNormalTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void savePosition() {

    }

}
