/*
 * Manages the keymap editing overlay and the panels opened from it. showComposePanel adds the
 * anchor view of composePanel to overlayLayout and records this instance in static fields, and
 * dismissPanel notifies the listener and normally removes it again. showAddPanel builds a bottom
 * dialog for adding a keyboard, mouse or rocker entry, while showComposeKeys builds the
 * combination-key editor inside the container from presenterContext. isKeymapShowing and
 * showingPanel are static, so they reflect whichever instance last changed them.
 */
package app.controller;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;
import app.util.DialogFactory;

public class KeymapDialogManager {
    /**
     * Supplies anchorView; it must be set before showComposePanel or dismissPanel run, as neither
     * checks it for null.
     */
    public KeymapPopupClickListener composePanel;
    /**
     * While this is null, dismissPanel does nothing at all, not even removing the panel.
     */
    public OnDialogDismissListener dismissListener;
    /**
     * Source of the context, listener, container and adapter used by showAddPanel and
     * showComposeKeys; it must be set before either is called.
     */
    public ConfigContainer presenterContext;
    public Context context;
    public FrameLayout overlayLayout;
    public HandleInputListener keymapView;
    /**
     * showComposeKeys sets this to true as well, without touching showingPanel.
     */
    public static boolean isKeymapShowing = false;
    /** The panel that shows (its keys open the compose editor of this panel). */
    public static KeymapDialogManager showingPanel;

    public KeymapDialogManager(Context context,FrameLayout frameLayout, HandleInputListener keymapView) {
        this.context = context;
        this.overlayLayout = frameLayout;
        this.keymapView = keymapView;
    }
    public void showComposePanel() {
        overlayLayout.addView(composePanel.anchorView);
        isKeymapShowing = true;
        showingPanel = this;
    }

    /**
     * KeymapPopupClickListener passes 10 on save, 11 on reset, and 10 or 12 from the close prompt.
     */
    public void dismissPanel(int reason) {
        if (dismissListener != null) {
            dismissListener.onDismiss(reason);
            // Reason 11 keeps the panel on screen and both statics set, so a reset leaves the
            // editor open; any other reason removes the anchor view and clears them.
            if (reason != 11) {
                overlayLayout.removeView(composePanel.anchorView);
                isKeymapShowing = false;
                showingPanel = null;
            }
        }
    }


    public  interface OnDialogDismissListener {
        void onDismiss(int cmd);
    }


    /**
     * type 1 adds a keyboard panel, 2 a mouse panel and 3 a rocker panel; any other value still
     * builds the bottom layout but shows no dialog, since container stays null.
     */
    public void showAddPanel(int type) {
        Context context = presenterContext.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_config_keyboard_bottom, null);
        TextView tipTextView = parent.findViewById(R.id.id_config_keyboard_add_tip); // 1.设置Textview
        ForegroundColorSpan colorForegroundSpan = new ForegroundColorSpan(presenterContext.context.getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan colorForegroundSpan2 = new ForegroundColorSpan(presenterContext.context.getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan colorForegroundSpan3 = new ForegroundColorSpan(presenterContext.context.getResources().getColor(R.color.c_00f6ff));
        SpannableString ss = new SpannableString(presenterContext.context.getString(R.string.config_keyboard_add_tip));
        // The span offsets are fixed indices into config_keyboard_add_tip, e.g. 0 to 4 colors its
        // first four characters; setSpan throws if that string is shorter than 23 characters, so
        // the ranges must follow any change to it.
        ss.setSpan(colorForegroundSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(colorForegroundSpan2, 11, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(colorForegroundSpan3, 18, 23, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipTextView.setText(ss);
        View container = null;
        ViewGroup.LayoutParams params = null;
        // 2.选择键盘、鼠标、摇杆布局
        switch (type) {
            case 1:
                container = new KeyboardPanel2(presenterContext.context, presenterContext.listener).createView(parent);
                params = container.getLayoutParams();
                break;
            case 2:
                container = new MouseConfigListener(presenterContext.context, presenterContext.listener).createView(parent);
                params = container.getLayoutParams();
                // Mouse and rocker panels are forced to 156dp tall; the keyboard panel keeps the
                // height from its own layout params.
                params.height = DisplayUtils.dpToPx(presenterContext.context, 156.0f);
                break;
            case 3:
                RockerConfigListener rockerConfigClickListener = new RockerConfigListener(presenterContext.context, presenterContext.listener);
                // Inflating with parent but attachToRoot false gives the view layout params for
                // parent without adding it yet; one listener serves both rocker buttons.
                container = LayoutInflater.from(rockerConfigClickListener.context).inflate(R.layout.layout_config_rocker_view, parent, false);
                container.findViewById(R.id.id_keyboard_rocker).setOnClickListener(rockerConfigClickListener);
                container.findViewById(R.id.id_direction_rocker).setOnClickListener(rockerConfigClickListener);
                params = container.getLayoutParams();
                params.height = DisplayUtils.dpToPx(presenterContext.context, 156.0f);
                break;
        }



        if (container != null ) {

            // Passing params keeps the 156dp height override when the panel is added.
            parent.addView(container, params);
            Dialog dialog = DialogFactory.createDialog(parent) ;
            dialog.show();
        }
    }

    /**
     * A null keyBean starts an empty combination; a non-null one is loaded into the editor key by
     * key.
     */
    public void showComposeKeys(KeyBoardModel.KeyBoardTextBean keyBean) {
        KeymapDialogManager adapter = presenterContext.adapter;
        Context context = presenterContext.context;
        FrameLayout container = presenterContext.container;
        // The compose panel, not presenterContext.listener, is given to the keyboard and mouse
        // panels below, so their key presses feed the combination being built.
        ComposeKeyPanel composeKeyPanel = new ComposeKeyPanel(context, container,presenterContext, presenterContext.listener);
        LayoutInflater inflater = LayoutInflater.from(composeKeyPanel.context);
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_config_compose_bottom, composeKeyPanel.container, false);
        TextView tipTextView = parent.findViewById(R.id.id_config_compose_tip); // 1.设置Textview
        ForegroundColorSpan colorForegroundSpan = new ForegroundColorSpan(composeKeyPanel.context.getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan colorForegroundSpan2 = new ForegroundColorSpan(composeKeyPanel.context.getResources().getColor(R.color.c_00f6ff));
        SpannableString ss = new SpannableString(composeKeyPanel.context.getString(R.string.config_compose_tip));
        ss.setSpan(colorForegroundSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(colorForegroundSpan2, 17, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipTextView.setText(ss);
        KeyboardPanel2 keyboardPanel = new KeyboardPanel2(composeKeyPanel.context, composeKeyPanel);
        MouseConfigListener mouseAdd = new MouseConfigListener(composeKeyPanel.context, composeKeyPanel);  // 鼠标面板
        // The mouse panel is added before the keyboard panel, so it comes first in the bottom
        // layout.
        parent.addView(mouseAdd.createView(parent)); //  鼠标面板
        parent.addView(keyboardPanel.createView(parent)); // 键盘面板
        View top = LayoutInflater.from(composeKeyPanel.context).inflate(R.layout.layout_config_compose_top, composeKeyPanel.container, false);
        View viewCancel =  top.findViewById(R.id.id_cancel_add);
        viewCancel.setOnClickListener(v -> composeKeyPanel.cancel(parent, top, v)); // 取消组合
        // These key and clear views are assigned before showKey is called below.
        composeKeyPanel.keyView1 = top.findViewById(R.id.id_compose_key_1);
        composeKeyPanel.keyView2 = top.findViewById(R.id.id_compose_key_2);
        composeKeyPanel.keyView3 = top.findViewById(R.id.id_compose_key_3);
        composeKeyPanel.clearButton1 = top.findViewById(R.id.id_compose_delete_1);
        composeKeyPanel.clearButton2 = top.findViewById(R.id.id_compose_delete_2);
        composeKeyPanel.clearButton3 = top.findViewById(R.id.id_compose_delete_3);
        View confirmAdd =  top.findViewById(R.id.id_confirm_add);
        confirmAdd.setOnClickListener(v -> composeKeyPanel.confirm(parent, top, v));
        // The bottom panel is added before the top bar, so in the FrameLayout the top bar is drawn
        // above it.
        composeKeyPanel.container.addView(parent);
        composeKeyPanel.container.addView(top);
        if (keyBean != null) {
            // pendingBean keeps the reference passed in, while composeBean is a copy made by
            // BusinessHelper.cloneObj.
            composeKeyPanel.pendingBean = keyBean;
            composeKeyPanel.composeBean = BusinessHelper.INSTANCE.cloneObj(keyBean);
            // Scan codes and commands are paired by index, so command needs at least as many
            // entries as scanCodeArray; with scan codes [a, b] and commands [x, y], showKey runs
            // for (a, x) then (b, y).
            for (int i = 0; i < composeKeyPanel.composeBean.scanCodeArray.size(); i++) {
                composeKeyPanel.showKey(composeKeyPanel.composeBean.scanCodeArray.get(i), composeKeyPanel.composeBean.command.get(i));
            }
        }
        // Removes the anchor view of the adapter from presenterContext, which may be another
        // instance, while isKeymapShowing stays true during compose editing.
        adapter.overlayLayout.removeView(adapter.composePanel.anchorView);
        isKeymapShowing = true;
    }
}
