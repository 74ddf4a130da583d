/*
 * Callback taking an allow flag and tips text, as SystemConfigHandler reports.
 */
package app.game.start;

public interface ResultCallback {
    void onResult(boolean allow, String tips);
}
