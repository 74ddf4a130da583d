/*
 * A lazily created singleton holding two mutable values, which are read and written through plain
 * accessors.
 */
package com.obvivex.analyticssdk;

/**
 * Process-wide settings set by BaseSdk before the SDK starts: the enabled switch and the app
 * secret, which AppInfo reports as the version when it is set.
 */
public class SdkSettings {
    public static SdkSettings instance;

    /**
     * false until setEnabled is called.
     */
    public boolean enabled;
    /**
     * null until setAppSecret is called.
     */
    public String appSecret;

    public static SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
