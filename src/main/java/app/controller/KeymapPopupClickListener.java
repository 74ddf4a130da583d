/*
 * Handles clicks on the keymap editor's toolbar and routes them to the KeymapDialogManager. Close
 * opens a prompt whose two buttons dismiss the panel with reason 10 or 12, save dismisses with 10
 * and reset with 11. Add opens a small popup below anchorView whose four entries open the
 * keyboard, mouse or rocker add panel or an empty combination-key editor, and any tap on an entry
 * closes the popup.
 */
package app.controller;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;
import app.util.DialogFactory;

/**
 * 添加键位弹出框事件
 */
public class KeymapPopupClickListener implements View.OnClickListener {
    /**
     * The add popup drops down from this view, so it must be set before the add button is clicked;
     * KeymapDialogManager also adds it to and removes it from its overlay.
     */
    public View anchorView;
    public KeymapDialogManager dialogManager;
    public Context context;

    public KeymapPopupClickListener(Context context, KeymapDialogManager dialogManager) {
        this.context = context;
        this.dialogManager = dialogManager;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through and do nothing.
        switch (v.getId()) {
            //1.关闭
            case R.id.id_close_config:
                // Both prompt buttons dismiss the panel, one with reason 10 and the other with 12.
                Dialog dialog = DialogFactory.createDialog(context, context.getString(R.string.edit_no_save),
                        context.getString(R.string.save), context.getString(com.example.core.R.string.exit),context.getString(R.string.edit_no_save_tip),
                        v1 -> dialogManager.dismissPanel(10),
                        v1 -> dialogManager.dismissPanel(12)
                );
                dialog.show();
                return;
            //2.保存
            case R.id.id_save:
                dialogManager.dismissPanel(10);
                break;
            //3.重置
            case R.id.id_reset:
                dialogManager.dismissPanel(11);
                break;
            //4.添加
            case R.id.id_add_key:
                View popupContent = LayoutInflater.from(context).inflate(R.layout.popup_window_config_keyboard_add, null);
                // The popup is 254dp by 44dp, and touches outside it close it.
                PopupWindow popupWindow = new PopupWindow(popupContent, DisplayUtils.dpToPx(context, 254.0f), DisplayUtils.dpToPx(context, 44.0f));
                popupWindow.setOutsideTouchable(true);
                // Shifted 15dp toward the start and 3dp below the anchor, aligned to its end edge.
                popupWindow.showAsDropDown(anchorView, -DisplayUtils.dpToPx(context, 15.0f), DisplayUtils.dpToPx(context, 3.0f), Gravity.END);
                View.OnClickListener addListener = view -> {
                    switch (view.getId()) {
                            //4.2键盘 -> 4.2.1 选择添加键盘
                        case R.id.id_add_keyboard:
                            dialogManager.showAddPanel(1);
                            break;
                            //4.3 鼠标 -> 4.3.1 选择添加鼠标
                        case R.id.id_add_mouse:
                            dialogManager.showAddPanel(2);
                            break;
                            //4.4 摇杆-> 4.4.1 选择添加摇杆
                        case R.id.id_add_rocker:
                            dialogManager.showAddPanel(3);
                            break;
                            // 4.5 组合按键 -> 4.5.1 增加组合按键
                        case R.id.id_add_compose_keyboard:
                            dialogManager.showComposeKeys(null);
                            break;
                    }
                    // Runs after any of the four entries, so the popup closes once an entry is
                    // handled.
                    popupWindow.dismiss();
                };
                // 4.1 键盘、鼠标、摇杆、组合按键
                popupContent.findViewById(R.id.id_add_keyboard).setOnClickListener(addListener);
                popupContent.findViewById(R.id.id_add_mouse).setOnClickListener(addListener);
                popupContent.findViewById(R.id.id_add_rocker).setOnClickListener(addListener);
                popupContent.findViewById(R.id.id_add_compose_keyboard).setOnClickListener(addListener);

               return;


        }
    }
}
