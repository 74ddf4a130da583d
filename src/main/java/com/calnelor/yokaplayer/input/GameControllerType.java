/*
 * Maps the integer codes -1, 0 and 1 to three constants and exposes each constant's code.
 */
package com.calnelor.yokaplayer.input;

public enum  GameControllerType {
    UNKNOW(-1),
    X360(0),
    DS4(1);
    public final int type;

    GameControllerType(int i) {
        type = i;
    }

    public int getTypeValue() { return type; }

    public static GameControllerType valueOf(int num) {
        if (num == -1) {
            return UNKNOW;
        } else if (num == 0) {
            return X360;
        } else if (num == 1) {
            return DS4;
        } else {
            return X360;
        }
    }

}
