/*
 * Mutable holder for an int length set by its constructor.
 */
package app.model;

public class LengthHolder {
    public int length;

    public LengthHolder(int length) {
        this.length = length;
    }
}
