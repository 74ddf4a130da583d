/*
 * Click handler that opens the info dialog's disconnect prompt with action code 1 and the four
 * queue-cancel strings. Code 1 is the value ActionLifecycleListener maps to its event report.
 */
package app.game.start;

import android.view.View;

import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.cloudpc.R;

public class CancelLineClickListener implements View.OnClickListener {
    public final GameInfoDialog dialog;

    public CancelLineClickListener(GameInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameInfoDialog.showDisconnectDialog(dialog, 1,
                dialog.context.getString(R.string.sure_cancel_line),
                dialog.context.getString(R.string.cancel_line_remind),
                dialog.context.getString(R.string.no_line),
                dialog.context.getString(R.string.keep_line));
    }
}
