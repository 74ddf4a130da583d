/*
 * Builds AlertDialogs in two forms: one wrapping a caller's view, and one with a title, a message
 * and up to two buttons. The message form leaves the buttons' listeners null at build time and
 * binds them in the show listener, because AlertDialog only creates its Button views once it is
 * shown. Each bound click goes through dismissDialog, which closes the dialog first and then calls
 * the caller's listener. The many other entry points only forward to these builders with fixed
 * texts or argument orders, and the show ones also display the dialog before returning it.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * The app's dialogs: a dialog around a content view, and message dialogs with up to two buttons.
 * A button closes its dialog, then runs its listener (when there is one); a button without text is
 * not shown.
 */
public class DialogFactory {

    /**
     * The dialog's theme and window come from the view's context, so the view should be built with
     * an Activity context.
     */
    public static AlertDialog createDialog(View contentView) {
        return new AlertDialog.Builder(contentView.getContext()).setView(contentView).create();
    }

    /** Shown at once: its callers (the profile edit's avatar, nickname and gender) never call show(). */
    public static AlertDialog createViewDialog(View contentView) {
        // Same dialog as createDialog(View), but already visible when returned.
        AlertDialog dialog = createDialog(contentView);
        dialog.show();
        return dialog;
    }

    public static AlertDialog createContentDialog(View contentView) {
        // A plain alias of createDialog(View); nothing is shown.
        return createDialog(contentView);
    }

    /** A dialog with a title, a message (either may be null) and a confirm and a cancel button. */
    public static AlertDialog createDialog(Context context, String title, String confirmText, String cancelText,
                                           String message, View.OnClickListener confirmListener,
                                           View.OnClickListener cancelListener) {
        // The null listeners are placeholders: the show listener sets click listeners directly on
        // the Button views, which replaces AlertDialog's own click handling, so closing the dialog
        // is left to dismissDialog.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, null)
                .create();
        // Runs on every show; binding again on a later show only replaces the same listeners.
        dialog.setOnShowListener(d -> {
            bindButton(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), confirmListener);
            bindButton(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelListener);
        });
        return dialog;
    }

    public static AlertDialog create(Context context, String title, String confirmText, String cancelText,
                                     String message, View.OnClickListener confirmListener,
                                     View.OnClickListener cancelListener) {
        // Forwards unchanged; create, createConfirmDialog and createTipDialog below build exactly
        // the same dialog.
        return createDialog(context, title, confirmText, cancelText, message, confirmListener, cancelListener);
    }

    public static AlertDialog createConfirmDialog(Context context, String title, String confirmText, String cancelText,
                                                  String message, View.OnClickListener confirmListener,
                                                  View.OnClickListener cancelListener) {
        return createDialog(context, title, confirmText, cancelText, message, confirmListener, cancelListener);
    }

    public static AlertDialog createTipDialog(Context context, String title, String confirmText, String cancelText,
                                              String message, View.OnClickListener confirmListener,
                                              View.OnClickListener cancelListener) {
        return createDialog(context, title, confirmText, cancelText, message, confirmListener, cancelListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String confirmText, String cancelText,
                                                String message, View.OnClickListener confirmListener,
                                                View.OnClickListener cancelListener) {
        // Unlike the create variants, this one is already visible when returned.
        AlertDialog dialog = createDialog(context, title, confirmText, cancelText, message, confirmListener, cancelListener);
        dialog.show();
        return dialog;
    }

    /** A message with a button to the explanation page and a button that only acknowledges. */
    public static AlertDialog createConfirmDialog(Context context, String message,
                                                  View.OnClickListener explainListener,
                                                  View.OnClickListener knowListener) {
        // Here the message argument becomes the title and the body stays empty; the explain
        // listener goes on the positive button and the know listener on the negative one.
        return createDialog(context, message, "查看说明", "知道了", null, explainListener, knowListener);
    }

    /** A notice with a single acknowledging button. */
    public static AlertDialog createNoticeDialog(Context context, String title, String message,
                                                 View.OnClickListener listener) {
        // With a null cancel text the negative button is not shown, so only the given listener can
        // run, after the dialog closes.
        return createDialog(context, title, "知道了", null, message, listener, null);
    }

    public static AlertDialog showTipDialog(Context context, String message, String buttonText,
                                            View.OnClickListener listener) {
        // The message again becomes the title, with buttonText on the only button.
        AlertDialog dialog = createDialog(context, message, buttonText, null, null, listener, null);
        dialog.show();
        return dialog;
    }

    /** A click on a dialog's own button: closes the dialog, then runs the listener. */
    public static void dismissDialog(AlertDialog dialog, View.OnClickListener listener, View view) {
        // Closing first means a listener that opens another dialog or finishes the activity does
        // so with this dialog already gone.
        dialog.dismiss();
        // With no listener the button only closes the dialog.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static void confirmDialog(AlertDialog dialog, View.OnClickListener listener, View view) {
        // Same behaviour as dismissDialog, as are onEnterClick and onKnowClick below.
        dismissDialog(dialog, listener, view);
    }

    public static void onEnterClick(AlertDialog dialog, View.OnClickListener listener, View view) {
        dismissDialog(dialog, listener, view);
    }

    public static void onKnowClick(AlertDialog dialog, View.OnClickListener listener, View view) {
        dismissDialog(dialog, listener, view);
    }

    private static void bindButton(AlertDialog dialog, Button button, View.OnClickListener listener) {
        // getButton may return null, in which case there is nothing to bind.
        if (button != null) {
            button.setOnClickListener(v -> dismissDialog(dialog, listener, v));
        }
    }
}
