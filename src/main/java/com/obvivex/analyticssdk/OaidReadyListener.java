/*
 * No-argument callback; DeviceInfo.fetch calls it after storing the OAID it received.
 */
package com.obvivex.analyticssdk;

/**
 * Called once the device identifiers (OAID) have been read, or reading them has failed.
 */
public interface OaidReadyListener {
    void onReady();
}
