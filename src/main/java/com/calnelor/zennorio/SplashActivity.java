/*
 * Runs the app's first screen: onCreate() asks for policy consent unless it is already stored, and
 * only after consent does start() send the start-up requests and begin the splash ad chain. The
 * chain tries LingyeScreenAd through ScreenAdManager and falls back to BeiZi's SplashAd if that
 * fails. Every close or failure path leads on toward goToMain(), which replaces this activity with
 * MainActivity. adContainer, screenAdManager and beiZiAd are shared between the ad steps and their
 * callbacks.
 */
package com.calnelor.zennorio;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beizi.fusion.SplashAd;
import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.ad.BeiZiOpenScreenAd;
import com.calnelor.zennorio.ad.LingyeScreenAd;
import com.calnelor.zennorio.ad.ScreenAdManager;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.mob.MobSDK;
import com.obvivex.analyticssdk.BaseSdk;

import app.game.start.SystemConfigHandler;
import app.game.start.TokenCallback;
import app.gamepad.ReportManager;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;
import app.webview.IspInfoCallback;
import app.webview.VideoCaptureInitCallback;
import app.webview.VoidOperationCallback;
import d.s.a.w.ScreenAdListener;
import ext.module.ad.tools.SplashAdCallback;
import retrofit2.Callback;

/**
 * The launcher. The user agrees to the user policy first (once; refusing leaves the app), then the
 * start-up calls run (the player's init and the mini-game list among them) and the splash ad shows
 * (the ad aggregator's, else BeiZi's directly); when the ad closes or none comes, the main screen opens.
 */
public class SplashActivity extends BaseActivity {
    /** Set once the user agreed to the user agreement and privacy policy. */
    public static final String POLICY_AGREED = "user_policy_agreed";

    public ViewGroup adContainer;
    public ScreenAdManager screenAdManager;
    public BeiZiOpenScreenAd beiZiAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.splash_ad_container);
        // The stored flag skips the dialog on later launches. On first launch, agreeing stores the
        // flag and starts; refusing finishes the activity before any start-up call runs.
        if (AppUtils.getBooleanPref(this, POLICY_AGREED, false)) {
            start();
        } else {
            AppUtils.INSTANCE.showPolicyDialog(this, false, v -> {
                AppUtils.putBooleanPref(this, POLICY_AGREED, true);
                start();
            }, v -> finish());
        }
    }

    private void start() {
        // Tells MobSDK that the user granted the privacy policy; this runs only on the consent
        // path.
        MobSDK.submitPolicyGrantResult(true, new VoidOperationCallback(this));
        ISPCodeHelper.INSTANCE.getIspCode(new IspInfoCallback(this));
        // The token refresh is sent only for a logged-in user.
        if (AppUtils.isLoggedIn(this)) {
            ApiClient.ApiClientHolder.instance.getService().getUpdateToken().enqueue(new TokenCallback(null));
        }
        try {
            // getPackageInfo declares NameNotFoundException, so it is caught; if it is thrown,
            // only the system profile request is skipped and start-up goes on.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // SystemConfigHandler is declared over BaseModel, the call's type is SystemConfigModel
            ApiClient.ApiClientHolder.instance.getService().getSystemProfile(1, version, "default").enqueue((Callback) new SystemConfigHandler(null));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.ApiClientHolder.instance.getService().getTinyAdList().enqueue(new ApiCallback<MiniGameModel>() {
            @Override
            public void onSuccess(MiniGameModel model) {
                // A response without mData leaves the mini-game map unchanged, and errors are
                // dropped, so the ad chain does not wait on this list.
                if (model.mData != null) {
                    MiniGameMapUtils.INSTANCE.setMiniGameMap(model.mData.miniGameMap);
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        // ReportManager is made once per process, with the application context, so a later start()
        // keeps the existing one.
        if (ReportManager.instance == null) {
            ReportManager.instance = new ReportManager(getApplicationContext());
        }
        new VideoCaptureInitCallback(this).initVideoCapture(YokaCapturePlayer.getSDKVersionCode());
        showScreenAd();
    }

    private void showScreenAd() {
        LingyeScreenAd.splashEnabled = true;
        screenAdManager = new ScreenAdManager();
        screenAdManager.setScreenAd(new LingyeScreenAd());
        screenAdManager.setCloseListener(new ScreenAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
                goToMain(SplashActivity.this);
            }

            @Override
            public void onFail() {
                goToMain(SplashActivity.this);
            }
        });
        getLifecycle().addObserver(screenAdManager);
        // The load listener for the Lingye ad passes a close to the manager, which holds the close
        // listener set above. A failure falls back to BeiZi instead of opening the main screen.
        screenAdManager.getScreenAd().loadAd(this, adContainer, new ScreenAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
                screenAdManager.notifyClose();
            }

            @Override
            public void onFail() {
                showBeiZiAd();
            }
        });
    }

    private void showBeiZiAd() {
        beiZiAd = new BeiZiOpenScreenAd();
        // The callback is assigned before SplashAd is built because the constructor is handed
        // beiZiAd.callback; assigned later, the constructor would get null.
        beiZiAd.callback = new AdCallback();
        getLifecycle().addObserver(beiZiAd);
        beiZiAd.splashAd = new SplashAd(this, null, getString(R.string.beizi_screen_ad_id), beiZiAd.callback, beiZiAd.timeoutMillis);
        beiZiAd.splashAd.loadAd();
    }

    /** Opens the main screen in place of the splash (once). */
    public static void goToMain(SplashActivity activity) {
        // The close and fail listeners can both arrive. Once finish() has run, isFinishing() is
        // true, so later calls return without starting a second MainActivity.
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code on to the analytics SDK, since BaseSdk.init may have asked for
        // permissions through this activity.
        BaseSdk.onRequestPermissionsResult(this, requestCode);
    }

    /** BeiZi's splash ad: shown when loaded; closed or failed goes on through the ad's resume gate. */
    public class AdCallback implements SplashAdCallback {
        public final SplashActivity activity = SplashActivity.this;

        @Override
        public void onAdLoaded() {
            beiZiAd.splashAd.show(adContainer);
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailedToLoad(int code) {
            beiZiAd.skipToMain();
        }

        @Override
        public void onAdClosed() {
            beiZiAd.skipToMain();
        }
    }
}
