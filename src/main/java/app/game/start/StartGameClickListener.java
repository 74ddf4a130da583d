/*
 * Click handler that works like GameStartClickListener: it dismisses the info dialog and launches
 * game play from the captured status model. It then also sends timeout action 2 with 0L and sets
 * the presenter's hangUpStatus to 2.
 */
package app.game.start;

import android.view.View;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;

public class StartGameClickListener implements View.OnClickListener {
    public final GameInfoDialog dialog;
    public final GameInfoDialog.StatusModel info;

    public StartGameClickListener(GameInfoDialog dialog, GameInfoDialog.StatusModel info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        GamePlayActivity.launchActivity(dialog.context, info.gameId, info.gameName, info.iconUrl, info.startGameIp);
        AppUtils.sendTimeoutAction(2, 0L);
        GameStartPresenter.instance.hangUpStatus = 2;
    }
}
