/*
 * Declares the callback that start-up code implements to initialise video capture for a given SDK
 * version.
 */
package app.player;

/**
 * Callbacks of the video player's start-up.
 */
public class PlayerCallbacks {

    /** Runs the player's global init (YokaCapturePlayer.init) at the app's start. */
    public interface OnPlayerInitListener {
        void initVideoCapture(int sdkVersion);
    }
}
