/*
 * Download listener behind the update dialog. Progress goes to the dialog's text and bar, and
 * completion or failure is moved onto the UI thread, where the dialog closes first.
 */
package app.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.cloudpc.R;

import app.network.DownloadListener;

import java.io.File;

/**
 * The update dialog while the new APK downloads (AppUtils.onUpdateClick): shows the percentage,
 * then hands the file to the package installer, or closes with a toast when the download fails.
 */
public final class VersionUpdateCallback implements DownloadListener {

    public final Activity activity;
    public final AlertDialog dialog;
    public final TextView progressText;
    public final ProgressBar progressBar;

    public VersionUpdateCallback(Activity activity, AlertDialog dialog, TextView progressText, ProgressBar progressBar) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressText = progressText;
        this.progressBar = progressBar;
    }

    /**
     * Static, and it touches the views directly, so the caller must already be on the UI thread;
     * 42 shows "42%" and sets the bar to 42.
     */
    public static void updateProgress(TextView progressText, Activity activity, int percent, ProgressBar progressBar) {
        progressText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    public void onDownloaded(String path) {
        // runOnUiThread lets this be called from any thread.
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is offered as an APK through a file Uri, and NEW_TASK lets the installer
            // start as its own task.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }

    public void onFailed() {
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
        });
    }
}
