package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-identifier (OAID) SDK's library entry, which can't be had here.
 * The real one loads the SDK's native part; here there is nothing to load.
 */
public class JLibrary {
    public static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context;
    }
}
