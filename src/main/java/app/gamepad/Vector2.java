/*
 * Holds a 2D float vector and recomputes its Euclidean length from x and y on every set call.
 */
package app.gamepad;

public class Vector2 {
    public float x, y;

    static {
        new Vector2();
    }

    public double length;

    public Vector2() {
        set(0, 0);
    }


    public void set(float x, float y) {
        this.x = x;
        this.y = y;
        this.length = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }




}
