/*
 * Receives an input-device type code when devices of that type become usable or invalid.
 */
package app.gamepad;

public interface ControllerListener {
    void onDeviceConnected(int type);
    void onDeviceInvalid(int type);
}
