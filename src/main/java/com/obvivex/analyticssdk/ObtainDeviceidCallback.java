/*
 * Single-method callback; DeviceIdInitializer hands it on to sdkEntry.obtainDeviceId.
 */
package com.obvivex.analyticssdk;

/**
 * Receives the device id asked for through BaseSdk.getDeviceId.
 */
public interface ObtainDeviceidCallback {
    void onReceived(String deviceId);
}
