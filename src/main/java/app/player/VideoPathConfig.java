/*
 * Two static strings that other code joins into a log path: the app's files directory with a
 * trailing slash, and the suffix.
 */
package app.player;

import com.calnelor.zennorio.application.ZennoRioApplication;

/**
 * Where the player writes its log: a file under the app's own files, with this suffix.
 */
public class VideoPathConfig {
    /**
     * Evaluated when the class loads, so ZennoRioApplication.instance must already be set by then.
     */
    public static String basePath = ZennoRioApplication.instance.getFilesDir().getPath() + "/";
    public static String videoSuffix = ".log";
}
