package app.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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

    public static void updateProgress(TextView progressText, Activity activity, int percent, ProgressBar progressBar) {
        progressText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    public void onDownloaded(String path) {
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // from Android 7 on, a file:// address leaving the app throws; the installer reads it through the provider
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, "com.calnelor.cloudpc.fileProvider", new File(path))
                    : Uri.fromFile(new File(path));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
