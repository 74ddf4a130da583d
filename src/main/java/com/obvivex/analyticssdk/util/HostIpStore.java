/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, with string get and put; save,
 * getString and putString are plain aliases of put and get.
 */
package com.obvivex.analyticssdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small key-value store (SharedPreferences): the device id, the last active day, the
 * first-launch marker and the hosts already registered.
 */
public class HostIpStore {
    /**
     * Changing this name opens a fresh file, so every stored value would then read as null.
     */
    public static final String PREFS_NAME = "obvivex_analytics";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never stored.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk asynchronously, while the in-memory value is visible to the next
        // get at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key) {
        return get(context, key);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
