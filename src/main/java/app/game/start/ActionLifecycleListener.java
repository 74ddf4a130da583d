/*
 * Carries out the confirmed choice of a disconnect-style prompt. On start, action code 1 reports
 * an analytics event carrying the stored user id, and action code 2 sends the close-game message.
 * In both cases it then dismisses the owning info dialog.
 */
package app.game.start;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.window.GameInfoDialog;

import com.google.gson.JsonObject;
import app.analytics.EventTracker;
import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;
import app.util.AppUtils;

public class ActionLifecycleListener implements LifecycleListener {
    public final GameInfoDialog dialog;
    public final int actionType;

    public ActionLifecycleListener(GameInfoDialog dialog, int actionType) {
        this.dialog = dialog;
        this.actionType = actionType;
    }

    @Override
    public void onStart() {
        // 1: 取消排队，2: 断开连接
        switch (actionType) {
            case 1:
                JsonObject paramMap = new JsonObject();
                // Reads the user_id preference, with 0L passed as the fallback, and sends it as
                // the UserID field of event 56 in serialized JSON.
                paramMap.addProperty("UserID", AppUtils.getLongPref(ZennoRioApplication.instance, "user_id", 0L));
                EventTracker.Holder.INSTANCE.report((short) 56, paramMap.toString());
                break;

            case 2:
                AppUtils.sendCloseGame();
                break;
        }

        // This runs after the switch, so any other action code only closes the dialog.
        dialog.dismiss();
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }

    @Override
    public void onDestroy() {
        CallbackUtils.onStop(this);
    }

}
