/*
 * Receives virtual gamepad input: button press states with a key code, and joystick positions.
 */
package app.controller;

public interface HandleControllerListener {
    public void onButtonState(boolean flag, int keyCode);

    public void onJoystickPosition(float k1, float k2, int flag);
}
