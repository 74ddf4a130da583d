/*
 * Mutable holder for one public int count, starting at zero.
 */
package app.model;

public class CountHolder {
    public int count;
}
