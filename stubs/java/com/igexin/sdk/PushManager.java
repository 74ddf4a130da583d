package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (not served): no push service here. It hands out one client id
 * per process and keeps the alias bound to it, so binding and unbinding run as on a device.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /** Binds alias to this client; sn names the request. */
    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        // Always succeeds and keeps the alias only in memory, whereas Getui binds it on its server
        // and reports the result later through its intent service.
        return true;
    }

    /** Unbinds alias, when it is the one bound here. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }
}
