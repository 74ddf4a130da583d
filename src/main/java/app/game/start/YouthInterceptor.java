/*
 * Blocks game entry while GlobalConfig.frameRate is 1, showing a prompt instead. Its confirm
 * button leads to SetPasswordActivity through SetPasswordClickListener, and its cancel button
 * closes it. The layout and view ids come from a second R class, while the strings and icon come
 * from the app's own R.
 */
package app.game.start;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.cloudpc.R;

import app.activity.GlobalConfig;
import app.util.DialogFactory;

public class YouthInterceptor implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        if (GlobalConfig.getInstance().frameRate == 1) {
            String tips = context.getString(R.string.juvenile_intercept_tips);
            String confirm = context.getString(R.string.exit_juvenile_status);
            String cancel = context.getString(R.string.i_know);
            View.OnClickListener clickListener = new SetPasswordClickListener(context);

            View view = LayoutInflater.from(context)
                    .inflate(com.calnelor.zennorio.network.R.layout.dialog_youth_open_intercept, null);
            ((ImageView) view.findViewById(com.calnelor.zennorio.network.R.id.id_icon))
                    .setBackgroundResource(R.mipmap.youth_open_intercept);
            ((TextView) view.findViewById(com.calnelor.zennorio.network.R.id.id_title_text)).setText(tips);
            TextView confirmBtn = (TextView) view.findViewById(com.calnelor.zennorio.network.R.id.id_confirm);
            confirmBtn.setText(confirm);
            TextView cancelBtn = (TextView) view.findViewById(com.calnelor.zennorio.network.R.id.tv_cancel);
            cancelBtn.setText(cancel);
            // The dialog is built before the listeners so both lambdas can capture it.
            // DialogFactory receives the clicked view and, for confirm, the password listener,
            // while cancel passes null.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setView(view);
            cancelBtn.setOnClickListener(v -> DialogFactory.dismissDialog(dialog, null, v));
            confirmBtn.setOnClickListener(v -> DialogFactory.confirmDialog(dialog, clickListener, v));
            dialog.show();
            // Entry is reported as intercepted only after the prompt is shown.
            return true;
        }
        return false;
    }
}
