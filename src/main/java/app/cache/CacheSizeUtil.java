/*
 * Static helpers over the app context's folders. downloadDir is resolved once when the class
 * loads, and the cache folder is sized and emptied by walking its tree recursively.
 */
package app.cache;

import android.os.Environment;

import app.context.AppContextHolder;

import java.io.File;
import java.util.Locale;

/**
 * The app's storage folders; downloadDir receives downloaded APKs. The cache (the cache folder)
 * is measured in megabytes and cleared from the settings screen.
 */
public final class CacheSizeUtil {

    /**
     * Resolved during class initialization, so AppContextHolder must hold a context before this
     * class is first used.
     */
    public static final File downloadDir = downloadDir();

    private static File downloadDir() {
        File dir = AppContextHolder.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable; files/download in
        // internal storage is used instead.
        if (dir == null) {
            dir = new File(AppContextHolder.INSTANCE.getAppContext().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /** The size of the cache folder in megabytes, two decimals (e.g. "1.25"). */
    public static String getCacheSize() {
        // Bytes divided by 1048576: 1310720 bytes gives "1.25". Locale.US keeps the dot as the
        // decimal separator.
        return String.format(Locale.US, "%.2f", size(AppContextHolder.INSTANCE.getAppContext().getCacheDir()) / 1048576.0);
    }

    /** Deletes everything under the cache folder, keeping the folder itself. */
    public static void clearCache() {
        File[] files = AppContextHolder.INSTANCE.getAppContext().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file, so its length is counted; a folder adds up the sizes
        // of its children.
        if (files == null) {
            return file.length();
        }
        long total = 0;
        for (File child : files) {
            total += size(child);
        }
        return total;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // Children go first because File.delete fails on a non-empty folder; a failed delete is
        // ignored.
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
