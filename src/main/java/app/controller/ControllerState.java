package app.controller;

/**
 * Plain holder for one controller input snapshot: three short button fields, two byte triggers and
 * four short stick axes.
 */
public class ControllerState {
    public short buttonsA;
    public short buttonsB;
    public short buttonsC;
    public byte triggerLeft;
    public byte triggerRight;
    public short axisLeftX;
    public short axisLeftY;
    public short axisRightX;
    public short axisRightY;

}
