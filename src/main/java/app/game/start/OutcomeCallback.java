/*
 * Callback that receives a boolean result and a tips string.
 */
package app.game.start;

public interface OutcomeCallback {
    void onOutcome(boolean result, String tips);
}
