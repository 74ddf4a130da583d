/*
 * Holds an AlertDialog and an optional callback. show() displays the dialog and then calls
 * onConfirm right away, before any button is pressed; the call is skipped when the callback is
 * null.
 */
package app.ui.widget;

import android.app.AlertDialog;

public class DialogHolder {

    public AlertDialog dialog;

    public DialogCallback callback;


    public DialogHolder(AlertDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void show() {
        dialog.show();

        if (null != callback) {
            callback.onConfirm();
        }
    }

    public interface DialogCallback {

        void onConfirm();
    }
}
