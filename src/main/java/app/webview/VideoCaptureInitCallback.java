/*
 * When the player asks for video capture setup, it initializes YokaCapturePlayer with a file path
 * that names the recording.
 */
package app.webview;

import com.calnelor.zennorio.SplashActivity;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.yokaplayer.YokaCapturePlayer;

import app.util.AppUtils;
import app.player.PlayerCallbacks;
import app.player.VideoPathConfig;

public class VideoCaptureInitCallback implements PlayerCallbacks.OnPlayerInitListener {
    public VideoCaptureInitCallback(SplashActivity splashActivity) {
    }

    @Override
    public void initVideoCapture(int sdkVersion) {
        // The path joins basePath, "2.2.1_", today's date as yyyyMMdd, "_", the stored user_code
        // or "000000" if none is stored, "_video" and videoSuffix.
        YokaCapturePlayer.init(VideoPathConfig.basePath + "2.2.1_" + AppUtils.formatNow("yyyyMMdd") + "_" + AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "000000") + "_" + "video" + VideoPathConfig.videoSuffix);
    }

}
