/*
 * Click handler that closes the info dialog and launches game play. It uses the game id, name,
 * icon URL and start IP from the status model captured at construction.
 */
package app.game.start;

import android.view.View;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.window.GameInfoDialog;

public class GameStartClickListener implements View.OnClickListener {
    public final GameInfoDialog dialog;
    public final GameInfoDialog.StatusModel info;

    public GameStartClickListener(GameInfoDialog dialog, GameInfoDialog.StatusModel info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        GamePlayActivity.launchActivity(dialog.context, info.gameId, info.gameName, info.iconUrl, info.startGameIp);
    }
}
