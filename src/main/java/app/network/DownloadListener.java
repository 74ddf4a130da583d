/*
 * Marker interface with no methods; ApkDownloadCallback casts the listener it receives to
 * VersionUpdateCallback.
 */
package app.network;

public interface DownloadListener {
}
