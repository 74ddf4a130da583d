/*
 * Click handler that opens the info dialog's disconnect prompt with action code 2, the value
 * ActionLifecycleListener maps to closing the game. It passes the four disconnect strings with it.
 */
package app.game.start;

import android.view.View;

import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.cloudpc.R;

public class DisconnectClickListener implements View.OnClickListener {
    public final GameInfoDialog dialog;

    public DisconnectClickListener(GameInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameInfoDialog.showDisconnectDialog(dialog, 2,
                dialog.context.getString(R.string.sure_disconnect2),
                dialog.context.getString(R.string.disconnect_remind),
                dialog.context.getString(R.string.sure_disconnect),
                dialog.context.getString(R.string.keep_playing));
    }
}
