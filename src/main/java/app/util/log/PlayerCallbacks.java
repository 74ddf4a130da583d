/*
 * Keeps a timestamped log of player steps in one file in the cache folder and uploads it on
 * request. record appends a line per step under a class-wide lock. upload sends the file through
 * ApiClient's service, or records a failure line when there is no file yet.
 */
package app.util.log;

import android.util.Log;

import com.calnelor.zennorio.application.ZennoRioApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.network.ApiClient;
import app.network.LogUploadCallback;
import app.util.AppUtils;

/**
 * The player's log: steps recorded while a game starts and plays, uploaded with a feedback.
 */
public class PlayerCallbacks {

    public static File logFile() {
        // The cache directory may be cleared by the system, so the log can disappear between runs.
        return new File(ZennoRioApplication.appContext.getCacheDir(), "player.log");
    }

    /**
     * synchronized keeps concurrent steps from interleaving; the writer opens in append mode, so
     * lines accumulate across calls.
     */
    public static synchronized void record(String step) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(logFile(), true)) {
            writer.write(time + " " + step + "\n");
        } catch (IOException e) {
            Log.e("PlayerCallbacks", "record: " + e.getMessage());
        }
    }

    public static void upload() {
        File file = logFile();
        if (!file.exists()) {
            // Recording this line creates the file, so the next upload finds a log to send.
            record("6.日志上传失败：无日志");
            return;
        }
        // enqueue sends the request in the background and returns at once; the outcome goes to
        // LogUploadCallback.
        ApiClient.ApiClientHolder.instance.getService()
                .uploadFile(AppUtils.INSTANCE.buildUploadRequest("log", file.getPath()).build().parts())
                .enqueue(new LogUploadCallback(null));
    }
}
