package app.cache;

import android.os.Environment;

import app.context.AppContextHolder;

import java.io.File;

/**
 * The app's storage folders; downloadDir receives downloaded APKs.
 */
public final class CacheSizeUtil {

    public static final File downloadDir = downloadDir();

    private static File downloadDir() {
        File dir = AppContextHolder.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppContextHolder.INSTANCE.getAppContext().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
