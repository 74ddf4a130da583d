/*
 * Writes a downloaded APK response body into the cache download directory and reports progress and
 * outcome to the listener, which it casts to VersionUpdateCallback. onResponse starts a new thread
 * that reads the body and writes the file, posting each progress step to the listener's activity
 * on the UI thread. onDownloaded follows a complete write; onFailed covers error statuses, empty
 * bodies, transport failures and I/O errors.
 */
package app.network;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cache.CacheSizeUtil;
import app.personal.VersionUpdateCallback;

import app.util.AppUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApkDownloadCallback implements Callback<ResponseBody> {

    public final DownloadListener listener;
    public final String apkUrl;

    public ApkDownloadCallback(DownloadListener listener, String apkUrl) {
        this.listener = listener;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A separate thread keeps the blocking stream read and file write off the thread that
        // delivers the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils.logTagged("CheckNewVersion", "downloadStart");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        float totalSize;
                        long fileTotalSize = response.body().contentLength();
                        // Size in MiB, used only for the log; e.g. 5,242,880 bytes logs 5.0.
                        totalSize = 1.0F * fileTotalSize / (1024 * 1024);
                        AppUtils.logTagged("DownloadFile", totalSize + "");

                        long writtenSize = 0;
                        InputStream inputStream = response.body().source().inputStream();
                        // The file name is the text after the last slash, e.g.
                        // ".../app-release.apk" gives "app-release.apk"; with no slash,
                        // lastIndexOf gives -1 and the whole URL is used.
                        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
                        final File file = new File(CacheSizeUtil.downloadDir, fileName);
                        // An older file with the same name is deleted so the new download replaces
                        // it instead of being appended to.
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fos = null;

                        try {
                            fos = new FileOutputStream(file);

                            // Copies in 8 KiB chunks; read returns -1 at the end of the body.
                            byte[] data = new byte[8 * 1024];
                            int len;

                            while ((len = inputStream.read(data)) != -1) {
                                fos.write(data, 0, len);
                                writtenSize += len;
                                // Percent of bytes written so far, multiplied before dividing in
                                // long arithmetic: 4,194,304 of 8,388,608 bytes gives 50. It is
                                // posted after every chunk, so the UI may get the same value many
                                // times.
                                int percent = (int) (100 * writtenSize / fileTotalSize);
                                // The listener must be a VersionUpdateCallback, since its activity
                                // and progress views are read directly; other DownloadListener
                                // types fail this cast.
                                VersionUpdateCallback callback = (VersionUpdateCallback) listener;
                                Activity activity = callback.activity;
                                TextView progressText = callback.progressText;
                                ProgressBar progressBar = callback.progressBar;
                                // show the progress on the UI thread
                                activity.runOnUiThread(() -> VersionUpdateCallback.updateProgress(progressText, activity, percent, progressBar));
                            }

                            ((VersionUpdateCallback) listener).onDownloaded(file.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            ((VersionUpdateCallback) listener).onFailed();
                        } finally {
                            // Both streams are closed in finally so they are released whether
                            // writing succeeded or failed; close errors are only printed.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ((VersionUpdateCallback) listener).onFailed();
                    }

                } else {
                    ((VersionUpdateCallback) listener).onFailed();
                }
            }
        }).start();

    }

    /**
     * No response at all, e.g. the connection failed, so the listener just gets onFailed.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((VersionUpdateCallback) listener).onFailed();
    }
}
