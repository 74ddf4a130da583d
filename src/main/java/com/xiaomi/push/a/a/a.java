/*
 * Broadcast receiver that passes each received context and intent to the listener given at
 * construction, and ignores broadcasts while that listener is null.
 */
package com.xiaomi.push.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.ag;

/**
 * 接收广播
 */
public final class a extends BroadcastReceiver {
    public ag a;

    public a(ag listener) {
        this.a = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ag listener = this.a;
        if (listener != null) {
            listener.a(context, intent);
        }
    }
}
