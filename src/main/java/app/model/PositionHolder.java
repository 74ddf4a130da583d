/*
 * Mutable holder for an int position that starts at -1.
 */
package app.model;

public class PositionHolder {
    public int position = -1;
}
