/*
 * Callbacks the game controller UI sends to its host, covering scale, joystick, timing, mouse
 * mode, configuration screens, selection and game events.
 */
package app.controller;

import com.calnelor.yokaplayer.view.MouseMode;

public interface ControllerCallbacks {

    void onScaleChanged(float scale);

    void onJoystickMoved(float value, int type, int x, int y);

    void onTimeChanged(long time);

    boolean onMouseModeChanged(MouseMode mode);

    void showKeyboardConfig();

    /**
     * KeyBoardFallbackLoader calls this with 2 when no keyboard layout arrives.
     */
    void onSelect(int mode);

    void onDuration(long duration);

    void onLevel(int level);

    void showHandleConfig();

    void onGameStarted();

    void onRefresh();

    void onNotify();
}
