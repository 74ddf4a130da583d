/*
 * Has no fields; its constructor takes an int size and keeps nothing.
 */
package app.model;

public class SizeSpec {
    public SizeSpec(int size) {
    }
}
