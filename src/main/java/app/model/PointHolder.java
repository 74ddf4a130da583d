/*
 * Mutable pair of int x and y coordinates, set by its constructor.
 */
package app.model;

public class PointHolder {
    public int x;
    public int y;

    public PointHolder(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
