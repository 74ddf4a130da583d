/*
 * Click handler for the VIP prompt's cancel button; it only dismisses the dialog it holds.
 */
package app.game.start;

import android.app.AlertDialog;
import android.view.View;

public final class CancelVipClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public CancelVipClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
