/*
 * Hands a device's name, axis, button, hat and ball counts, vendor id and product id to native
 * code, then converts the returned integer code to a GameControllerType.
 */
package com.calnelor.yokaplayer.input;

public class GameControllerUtils {

    public native static int _getGameControllerType(String gameControllerName, int numAxes, int numButtons, int numHats, int numBalls, int vendor, int product);

    public static GameControllerType getGameControllerType(String gameControllerName, int numAxes, int numButtons, int numHats, int numBalls, int vendor, int product) {
        int typeValue = _getGameControllerType(gameControllerName, numAxes, numButtons, numHats, numBalls, vendor, product);
        // Codes outside -1 to 1 become X360 through valueOf's fallback.
        return GameControllerType.valueOf(typeValue);
    }

}
