/*
 * Handles taps on the keyboard configuration bar: close, reset, save and add-key. Close asks for
 * confirmation first. Save and the exit choice go to SaveListener. Exit and reset go to
 * ConfigActionListener as type codes. Add-key builds a dialog with a highlighted tip and a pad of
 * controller buttons whose taps reach the panel config's input listener. Both listener fields are
 * public and set after construction; if either is still null, its taps do nothing.
 */
package app.controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudpc.R;

import app.util.DialogFactory;

public class ConfigBarClickListener implements android.view.View.OnClickListener {

    public Context context;
    public KeyboardPanel bar;
    /**
     * Assigned after construction; both the save button and the first handler of the close dialog
     * use it.
     */
    public SaveListener saveListener;
    public ConfigActionListener actionListener;
    public View rootView;

    public ConfigBarClickListener(Context context, KeyboardPanel bar) {
        this.context = context;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_close_config:
                // Closing does not exit directly: the first click handler saves, and the second
                // reports TYPE_EXIT to the action listener.
                DialogFactory.createConfirmDialog(
                        context,
                        context.getString(R.string.edit_no_save),
                        context.getString(R.string.save),
                        context.getString(com.example.core.R.string.exit),
                        context.getString(R.string.edit_no_save_tip),
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (saveListener != null) {
                                    saveListener.onSave();
                                }

                            }
                        },
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionListener != null) {
                                    actionListener.onAction(ConfigActionListener.TYPE_EXIT);
                                }
                            }
                        }
                ).show();
                break;
            case R.id.id_reset:
                if (actionListener != null) {
                    actionListener.onAction(ConfigActionListener.TYPE_RESET);
                }
                break;
            case R.id.id_save:
                if (saveListener != null) {
                    saveListener.onSave();
                }
                break;
            case R.id.id_add_key:
                // The context and input listener come from the panel's config, not from this
                // listener's own fields.
                KeyboardPanelConfig config = bar.config;
                ViewGroup addKeyGroup = (ViewGroup) LayoutInflater.from(config.context).inflate(R.layout.layout_config_handle_bottom, null);
                TextView tipView = (TextView) addKeyGroup.findViewById(R.id.id_config_handle_add_tip);
                ForegroundColorSpan span1 = new ForegroundColorSpan(config.context.getResources().getColor(R.color.c_00f6ff));
                ForegroundColorSpan span2 = new ForegroundColorSpan(config.context.getResources().getColor(R.color.c_00f6ff));
                ForegroundColorSpan span3 = new ForegroundColorSpan(config.context.getResources().getColor(R.color.c_00f6ff));
                String tipText = config.context.getString(R.string.config_keyboard_add_tip);
                SpannableString spannableText = new SpannableString(tipText);
                // Span offsets are fixed character positions in the localized tip text, so that
                // string must be at least 23 characters long or setSpan throws
                // IndexOutOfBoundsException.
                spannableText.setSpan(span1, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableText.setSpan(span2, 11, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableText.setSpan(span3, 18, 23, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tipView.setText(spannableText);
                // Type 1 inflates the pad variant with the L, R and arrow buttons. The view is
                // inflated without being attached, so its layout params come from addKeyGroup and
                // are passed back in addView.
                View view = new HandleKeyPadClickListener(config.context, config.listener).inflateView(addKeyGroup, 1);
                addKeyGroup.addView(view, view.getLayoutParams());
                DialogFactory.createContentDialog(addKeyGroup).show();
                break;
        }
    }

    public interface SaveListener {
        void onSave();
    }

    public interface ConfigActionListener {
        /**
         * These codes are what onAction receives; TYPE_EXIT comes from the close dialog and
         * TYPE_RESET from the reset button.
         */
        int TYPE_EXIT = 3;
        int TYPE_RESET = 2;

        void onAction(int type);
    }
}
