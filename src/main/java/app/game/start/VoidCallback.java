package app.game.start;

/**
 * Callback with no arguments and no result.
 */
public interface VoidCallback {
    void run();
}
