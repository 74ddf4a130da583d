/*
 * Callback the player reports through. Each method carries one kind of event with its values, and
 * none returns anything to the player.
 */
package shared.app.player;

import com.calnelor.yokaplayer.CaptorKeyBoardType;
import com.calnelor.yokaplayer.PlayerStatus;
import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.video.VideoStats;

/**
 * Receives what the player reports: remote keyboard type, network delay, video stats, status
 * changes and connection events.
 */
public interface CapturePlayerListener {
    void onKeyboardTypeChanged(CaptorKeyBoardType type, boolean isConnected);

    void updateDelay(int delay);

    void onVideoStats(VideoStats stats);

    /**
     * The new status and its accompanying user info arrive together in a single call.
     */
    void onPlayerStatusChanged(PlayerStatus status, PlayerUserInfo info);

    void onDisconnect();

    void onReconnect();

    void onPlayEvent(int code);
}
