/*
 * Dialog callback whose onDestroy asks the info dialog to request the accelerate action for the
 * stored backpack id. Its onStart and onStop only hand it to CallbackUtils. BackpackCardCallback
 * creates it with a non-zero id.
 */
package app.game.start;

import com.calnelor.zennorio.window.GameInfoDialog;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class UseCardListener implements LifecycleListener {
    public final GameInfoDialog dialog;
    public final int backpackId;

    public UseCardListener(GameInfoDialog dialog, int backpackId) {
        this.dialog = dialog;
        this.backpackId = backpackId;
    }

    @Override
    public void onDestroy() {
        GameInfoDialog.requestAccelerate(dialog, backpackId);
    }

    @Override
    public void onStart() {
        CallbackUtils.onStart(this);
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
