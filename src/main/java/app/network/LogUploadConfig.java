/*
 * Holds a static string field and the LogUploadListener marker interface that LogUploadCallback
 * stores.
 */
package app.network;

public class LogUploadConfig {
    public static String placeholder = "";

    public interface LogUploadListener {
    }
}
