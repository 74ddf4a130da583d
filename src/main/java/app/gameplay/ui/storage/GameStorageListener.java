package app.gameplay.ui.storage;

import com.calnelor.zennorio.socket.response.SocketGameLaunchStateModel;

/**
 * Gives the storage page the game's launch state and whether the game has started.
 */
public interface GameStorageListener {
    SocketGameLaunchStateModel.GameLaunchStateBean getLaunchState();

    boolean isGameStarted();
}
