/*
 * Writes player messages to Android's debug log under the fixed tag "YokaPlayer".
 */
package lib.player.core.log;

import android.util.Log;

/**
 * The player's log.
 */
public class Logger {
    public static void log(String msg) {
        Log.d("YokaPlayer", msg);
    }
}
