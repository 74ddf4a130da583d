/*
 * Click handler for the VIP prompt's start button. It dismisses the dialog, then opens
 * OpenVipActivity with the context that VipGameInterceptor passes in alongside the dialog.
 */
package app.game.start;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.calnelor.zennorio.vip.OpenVipActivity;

public final class StartVipClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Context context;

    public StartVipClickListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        OpenVipActivity.start(context);
    }
}
