/*
 * Records the result of a log file upload through PlayerCallbacks and the tagged log; the stored
 * listener is not called by this code.
 */
package app.network;

import android.text.TextUtils;

import com.calnelor.zennorio.http.model.ImageUploadModel;

import app.util.log.PlayerCallbacks;

import app.util.AppUtils;

public final class LogUploadCallback extends ApiCallback<ImageUploadModel> {

    public final LogUploadConfig.LogUploadListener listener;

    public LogUploadCallback(LogUploadConfig.LogUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ImageUploadModel response) {
        // ApiCallback has already checked mCode is 0, yet an empty url is still recorded as step
        // 5, a failure; steps 4 and 6 record success and error.
        if (TextUtils.isEmpty(response.data.url)) {
            PlayerCallbacks.record("5.日志上传失败，url为空");
            AppUtils.logTagged("LogFile", "upload is failed.");
        } else {
            PlayerCallbacks.record("4.日志上传成功");
            AppUtils.logTagged("LogFile", "upload is success.url is:" + response.data.url);
        }
    }

    @Override
    public void onError(ApiError error) {
        PlayerCallbacks.record("6.日志上传失败：" + error.message);
    }
}
