/*
 * Button click listener that closes the dialog it was built with, whichever view was clicked.
 */
package app.game.start;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击时关闭对话框。
 */
public final class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    @Override
    public final void onClick(View widget) {
        dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
