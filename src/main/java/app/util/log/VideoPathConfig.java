/*
 * Holds one mutable static string: the suffix given to log file names.
 */
package app.util.log;

/**
 * Names of the player's log files: the extension they are saved and uploaded under.
 */
public class VideoPathConfig {
    public static String suffix = ".log";
}
