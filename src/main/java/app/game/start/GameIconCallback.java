/*
 * Receives the game-detail reply during a game start. On success the presenter's game is replaced
 * with the returned data. On success or failure the flow goes on to refresh the user state, so a
 * failed fetch only logs a message and keeps whatever game the presenter already had.
 */
package app.game.start;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.GameBeanModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

public class GameIconCallback extends ApiCallback {
    public final GameStartPresenter presenter;


    public GameIconCallback(GameStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel model) {
        GameBeanModel m = (GameBeanModel) model;
        presenter.game = m.data;
        GameStartPresenter.refreshUserState(presenter);
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.logTagged("GameStartPresenter", "get game icon error");
        GameStartPresenter.refreshUserState(presenter);
    }
}
