/*
 * Stops entry to VIP games with a prompt offering VIP, unless the game's vipLevel is 0 or
 * GlobalConfig.audioMode is 1. The prompt's close and cancel buttons only dismiss it, and its
 * start button dismisses it and opens the VIP screen.
 */
package app.game.start;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.cloudpc.R;

import app.activity.GlobalConfig;

public class VipGameInterceptor implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        if (gameBean.vipLevel == 0 || GlobalConfig.getInstance().audioMode == 1) {
            return false;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_game, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.show();
        view.findViewById(R.id.id_close_dialog).setOnClickListener(new CloseDialogClickListener(dialog));
        view.findViewById(R.id.id_start_vip).setOnClickListener(new StartVipClickListener(dialog, context));
        view.findViewById(R.id.id_cancel_vip).setOnClickListener(new CancelVipClickListener(dialog));
        // Clears the window's default background so only the inflated layout shows.
        dialog.getWindow().getDecorView().setBackgroundColor(
                context.getResources().getColor(android.R.color.transparent)
        );
        return true;
    }
}
