/*
 * Click listener that only dismisses the AlertDialog it was built with.
 */
package app.vip;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框点击事件
 */
public final class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
