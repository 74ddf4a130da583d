/*
 * Holds a process-wide flag, off by default, that switches on the SDK's verbose logging.
 */
package com.obvivex.analyticssdk.common;

public class DebugConfig {
    public static boolean enabled = false;


    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
    public static boolean isEnabled() {
        return enabled;
    }

}
