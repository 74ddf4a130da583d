/*
 * Runnable that, when run, asks the owning callback's SdkCore to send the remote session using
 * that callback's context.
 */
package com.obvivex.analyticssdk.common;

/**
 * AppTimeLogTask that sends the remote session.
 */
public class AppTimeLogTask implements Runnable{
    public final InitCompleteCallback owner;

    public AppTimeLogTask(InitCompleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.sdk.sendRemoteSession(this.owner.context);
    }
}
