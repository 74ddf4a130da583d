/*
 * Mutable holder for one public int index, starting at zero.
 */
package app.model;

public class IndexHolder {
    public int index;
}
