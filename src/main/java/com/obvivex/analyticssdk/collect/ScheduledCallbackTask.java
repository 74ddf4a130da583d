/*
 * Runs CollectManager's callback on the timer thread while synchronized on that callback object.
 */
package com.obvivex.analyticssdk.collect;

import java.util.TimerTask;

public final class ScheduledCallbackTask extends TimerTask {
    @Override
    public void run() {
        synchronized (CollectManager.getCallback()) {
            CollectManager.getCallback().run();
        }
    }
}
