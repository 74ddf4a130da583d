/*
 * Static entry point that holds the SDK's global state. The init overloads record keys, channel
 * and server settings, then either call initSdk at once or first ask for READ_PHONE_STATE; in that
 * case the host activity must pass its result to onRequestPermissionsResult with request code 111.
 * initSdk detects which identifier library layout is on the classpath, creates the SdkCore,
 * applies settings and first-run flags, and gives SdkCore an InitSuccessCallback. Event, lifecycle
 * and device-id calls reach sdkEntry only while initialized is true; before that, events are
 * dropped and a device-id request is held in pendingDeviceIdCallback.
 */
package com.obvivex.analyticssdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.obvivex.analyticssdk.collect.DeviceInfo;
import com.obvivex.analyticssdk.common.DebugConfig;
import com.obvivex.analyticssdk.common.SdkCore;
import com.obvivex.analyticssdk.network.HttpClient;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;

/**
 * SDK 入口类
 *
 */
public class BaseSdk {

    /**
     * 初始化回调接口
     */
    public interface InitCallback {
        /**
         * 初始化完成后回调
         */
        void onInitComplete();
    }
    /**
     * miitmdid 版本号
     */
    //1.0.10新包路径
    public static final int MIIT_MDID_SDK_1_0_10 = 1;
    //1.0.13新包路径
    public static final int MIIT_MDID_SDK_1_0_13 = 2;
    //1.0.25新包路径
    public static final int MIIT_MDID_SDK_1_0_25 = 3;
    public static final String LOG_TAG = "AnalyticsSdk";

    /**
     * Set by the full init overload; getUserPrivacy needs it to be non-null.
     */
    public static Activity currentActivity;
    //初始化
    public static boolean initialized=false;
    public static String appKey;
    public static String appId;
    public static String channel;
    public static String serverUrl;
    public static SdkCore sdkEntry;

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean setInitialized(boolean initialized) {
        // Returns the value just stored, so a caller can set and test the flag in one expression.
        BaseSdk.initialized = initialized;
        return initialized;
    }

    public static InitCallback getPendingDeviceIdCallback() {
        return pendingDeviceIdCallback;
    }

    /**
     * Holds only the latest request; a second getDeviceId before initialization replaces the
     * first.
     */
    public static InitCallback pendingDeviceIdCallback;



    /**
     * Milliseconds since the epoch, taken when the full init overload runs.
     */
    public static long startTime;
    /**
     * 0 means not yet detected; once initSdk sets it, later calls skip the probes.
     */
    public static int miitMdidVersion = 0;

    //启动主程序
    public static void initSdk(Activity activity) {
        // Returns early once initialized is set; this method does not set that flag itself.
        if (initialized) return;

        // 1.0.25初始化
        if (miitMdidVersion == 0) {
            // Probes by class name, newest layout first according to the constant names; a
            // ClassNotFoundException leaves the version at 0 for the next probe, and it stays 0 if
            // none is found.
            try {
                Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                if (DebugConfig.isEnabled()) Log.d(LOG_TAG, "MiitHelper1.0.25");
                miitMdidVersion = MIIT_MDID_SDK_1_0_25;
            } catch (ClassNotFoundException e) { }
        }

        // 1.0.13初始化
        if (miitMdidVersion == 0) {
            try {
                Class.forName("com.bun.supplier.IIdentifierListener");
                if (DebugConfig.isEnabled()) Log.d(LOG_TAG, "MiitHelper1.0.13");
                miitMdidVersion = MIIT_MDID_SDK_1_0_13;
            } catch (ClassNotFoundException e) { }
        }
        // 1.0.10初始化
        if (miitMdidVersion == 0) {
            try {
                Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                if (DebugConfig.isEnabled()) Log.d(LOG_TAG, "MiitHelper1.0.10");
                miitMdidVersion = MIIT_MDID_SDK_1_0_10;
            } catch (ClassNotFoundException e) { }
        }

        if (miitMdidVersion == MIIT_MDID_SDK_1_0_10 || miitMdidVersion == MIIT_MDID_SDK_1_0_13) {
            try {
                // Runs only for the two older layouts; a failure here is printed and
                // initialization continues.
                JLibrary.InitEntry(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sdkEntry = new SdkCore();


        //初始化分析SDK
        if (serverUrl != null && !serverUrl.equals("")) {
            SdkSettings.getInstance().setEnabled(true);
            SdkSettings.getInstance().setAppSecret(serverUrl);
        }
        // First-run flags are read here, so event holders built after this point copy the real
        // values.
        AnalyticsEvent.BaseInfo.init(activity);

        // SdkCore.init takes (appId, channelId, groupId); the appKey travels in the device record
        // (DeviceInfo.appKey). No group id is given here, so the manifest's stays.
        sdkEntry.init(activity, appId, channel, null, new InitSuccessCallback(activity));
    }

    /**
     * 获取SDK启动时间
     *
     * @return Unix时间戳
     */
    public static long getStartTime() {
        return startTime;
    }

    public static Locale serviceLocale = Locale.CHINA;
    // 默认在初始化的时候请求权限，如果设置为false则不请求
    public static boolean requestPermissionsEnabled = true;

    public static boolean needsPermissionRequest(Activity activity) {
        // Returns true when READ_PHONE_STATE is not yet granted to this app or its caller, which
        // means a runtime request is needed.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            if (DebugConfig.isEnabled()) Log.e(LOG_TAG, "request permission granted");
            return false;
        } else {
            if (DebugConfig.isEnabled()) Log.e(LOG_TAG, "start request permission");
            return true;
        }
    }

    /**
     * 获取设备ID
     *
     * @param ctx      上下文
     * @param callback 回调函数
     */
    public static void getDeviceId(Context ctx, ObtainDeviceidCallback callback) {
        if (initialized) {
            // Before initialization, the callback is wrapped in a DeviceIdInitializer and held for
            // getPendingDeviceIdCallback.
            sdkEntry.obtainDeviceId(ctx, callback);
        } else {
            pendingDeviceIdCallback = new DeviceIdInitializer(ctx, callback);
        }
    }

    /**
     * 获取设备相关信息
     *
     * @param ctx 上下文
     * @return 设备信息
     */
    public static Information getInformation(Context ctx){
        if (initialized) {

            // Returns null while the SDK is not yet initialized.
            return sdkEntry.getInformation(ctx);

        }
        return null;
    }

    public static int getMiitMdidVersion() {
        return miitMdidVersion;
    }

    /**
     * 服务器日志语言类型
     *
     * @return 日志语言类型
     */
    public static Locale getServiceLocale() {
        return serviceLocale;
    }

    /**
     * 获取用户隐私权限
     */
    public static void getUserPrivacy() {
        // Does nothing unless sdkEntry, its device info and currentActivity all exist.
        if (sdkEntry != null && sdkEntry.getDeviceInfo() != null && currentActivity != null) {
            sdkEntry.getDeviceInfo().requestUserPrivacy(currentActivity);
        }
    }


    public static void init(Activity activity) {
        // The shorter overloads fill missing arguments with null and all end in the six-argument
        // form.
        init(activity, null, null, null);
    }

    public static void init(Activity activity, String serverUrl) {
        init(activity, null, null, null, serverUrl);
    }

    public static void init(Activity activity, String serverUrl, String serverUrl2) {
        init(activity, null, null, null, serverUrl, serverUrl2);
    }

    public static void init(Activity activity, String appKey, String appId, String channelId) {
        init(activity, appKey, appId, channelId, null);
    }

    public static void init(Activity activity, String appKey, String appId, String channelId, String serverUrl) {
        init(activity, appKey, appId, channelId, serverUrl, null);
    }

    public static void init(Activity activity, String appKey, String appId, String channelId, String serverUrl, String serverUrl2) {
        // Once initialized, repeat calls are ignored, including any new keys or URLs they pass.
        if (initialized) return;
        currentActivity = activity;
        startTime = System.currentTimeMillis();
        BaseSdk.appKey = appKey;
        BaseSdk.appId = appId;
        channel = channelId;
        BaseSdk.serverUrl = serverUrl;
        //设置服务器地址
        HttpClient.setHost(serverUrl2);
        if (DebugConfig.isEnabled()) {
            Log.d(LOG_TAG, new StringBuilder("sdk version = ")
                    .append(Build.VERSION.SDK_INT).toString());
        }

        // Asks for the permission only on API 23 to 28; on API 29 and above, or with
        // requestPermissionsEnabled false, initialization starts at once. Example: API 26 without
        // the permission sends the request and waits for onRequestPermissionsResult.
        if (requestPermissionsEnabled && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 29)) {
            if (needsPermissionRequest(activity)) {
                // Request code 111 must match the check in onRequestPermissionsResult.
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            } else {
                initSdk(activity);
            }
        } else {
            initSdk(activity);
        }

        // Scheduled 10 000 ms later on a new Timer thread, whichever path was taken above.
        DelayedInitTask delayedInitTask = new DelayedInitTask(activity);
        new Timer().schedule(delayedInitTask, 1000 * 10);
    }

    public static void initWithoutPrivacy(Activity activity) {
        // Clears the privacy flag before init so onLaunch omits the app list; the flag stays
        // cleared even if init returns early.
        userPrivacyEnabled = false;
        init(activity);
    }

    public static void initWithoutPrivacy(Activity activity, String serverUrl) {
        userPrivacyEnabled = false;
        init(activity, null, null, null, serverUrl);
    }

    public static void initWithoutPrivacy(Activity activity, String serverUrl, String serverUrl2) {
        userPrivacyEnabled = false;
        init(activity, null, null, null, serverUrl, serverUrl2);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String appId, String channelId) {
        userPrivacyEnabled = false;
        init(activity, appKey, appId, channelId);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String appId,
                                          String channelId, String serverUrl) {
        userPrivacyEnabled = false;
        init(activity, appKey, appId, channelId, serverUrl, null);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String appId,
                                          String channelId, String serverUrl, String serverUrl2) {
        userPrivacyEnabled = false;
        init(activity, appKey, appId, channelId, serverUrl, serverUrl2);
    }

    public static boolean userPrivacyEnabled = true;
    /**
     * Both flags default to true, so without initWithoutPrivacy or setAppListGet(false) onLaunch
     * attaches the app list.
     */
    public static boolean appListEnabled = true;

    public static boolean isAppListGet() {
        return appListEnabled;
    }

    /**
     * 是否模拟器
     *
     * @return true or false
     */
    public static boolean isEmulator() {
        return DeviceInfo.isEmulator();
    }

    public static boolean isUserPrivacyGet() {
        return userPrivacyEnabled;
    }

    public static void onEvent(Context ctx, String event) {
        onEvent(ctx, event, null, null);
    }

    public static void onEvent(Context ctx, String event, String label) {
        onEvent(ctx, event, label, null);
    }

    /**
     * 全局事件
     *
     * @param ctx    上下文
     * @param event  事件编号
     * @param label  事件名称
     * @param params 自定义参数
     */
    public static void onEvent(Context ctx, String event, String label, Map<String, Object> params) {
        // Events raised before initialization are discarded, not queued.
        if (initialized) {
            sdkEntry.trackEvent(ctx, event, label, params);
        }
    }

    public static void onPause(Activity activity) {
        if (initialized) {
            sdkEntry.onPause(activity);
        }
    }


    /**
     * 请求权限校验
     *
     * @param activity    Activity实例
     * @param requestCode 请求码
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        // Other request codes are ignored; the grant result is not examined, so initSdk runs
        // whether or not the permission was granted.
        if (requestCode == 111) {
            if (DebugConfig.isEnabled()) Log.e(LOG_TAG, "get request permission result");
            initSdk(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (initialized) {
            sdkEntry.onResume(activity);
        }
    }


    public static void setAppListGet(boolean appListGet) {
        BaseSdk.appListEnabled = appListGet;
    }

    /**
     * 调试模式开关
     *
     * @param enabled true or false
     */
    public static void setDebug(boolean enabled) {
        DebugConfig.setEnabled(enabled);
    }

    /**
     * 设置环境
     *
     * @param ctx  上下文
     * @param host 地址
     */
    public static void setEnvironment(Context ctx, String host) {
        if (initialized) {
            // Ignored before initialization.
            sdkEntry.setVersion(ctx, host);
        }
    }

    /**
     * 设置请求权限
     *
     * @param requestPermissions 值
     */
    public static void setRequestPermissions(boolean requestPermissions) {
        requestPermissionsEnabled = requestPermissions;
    }

    /**
     * 设置服务端语言环境
     *
     * @param serverLocale 语言环境
     */
    public static void setServerLocale(Locale serverLocale) {
        BaseSdk.serviceLocale = serverLocale;
    }

    public static void startSdk(Activity activity) {
        // Goes straight to initSdk and skips the permission step and the fields that init records.
        initSdk(activity);
    }

    /**
     * 是否开启即时（同步）发送
     *
     * @param sync true or false
     */
    public static void synchronizationSend(boolean sync) {
        if (initialized) {
            // Passes the flag to SdkCore.setLoggedIn; ignored before initialization.
            sdkEntry.setLoggedIn(sync);
        }
    }

}
