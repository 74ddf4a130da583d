/*
 * Process-wide settings holder: getInstance lazily creates one shared GlobalConfig whose volatile
 * fields callers read and write directly. The game video configs live in a static list that
 * setGameVideoConfigs replaces as a whole.
 */
package app.activity;

import com.calnelor.zennorio.http.model.SystemConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置
 */
public class GlobalConfig {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction is visible.
     */
    public static volatile GlobalConfig instance = null;
    //游戏视频配置
    public static final ArrayList<SystemConfigModel.GameVideoConfigBean> gameVideoConfigs = new ArrayList<>();
    public volatile boolean enabled;
    public volatile long lastUpdateTime;
    public volatile int resolutionLevel = 1;
    public volatile int qualityLevel = 0;
    public volatile int timeoutMillis = 300;
    public volatile int pollInterval = 1;
    public volatile String protocol = "udp";
    public volatile int audioMode = 0;
    public int channelId;
    public String serverHost;
    public String serverToken;
    public String userId;
    public String regionCode;

    public volatile int touchEnabled = 1;
    public volatile int gamepadEnabled = 1;
    public volatile int keyboardEnabled = 1;
    public volatile int clipboardEnabled = 1;
    public volatile int debugMode = 0;
    public volatile int maxBitrate;
    public volatile int frameRate;
    public volatile int retryCount;

    public static GlobalConfig getInstance() {

        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                if (instance == null) {
                    instance = new GlobalConfig();
                }
            }
        }
        return instance;
    }

    /** Replaces the game video configs with the ones the system profile sent. */
    public void setGameVideoConfigs(List<SystemConfigModel.GameVideoConfigBean> configs) {
        // Clearing first means a null argument leaves the list empty rather than keeping stale
        // entries.
        gameVideoConfigs.clear();
        if (configs != null) {
            gameVideoConfigs.addAll(configs);
        }
    }
}
