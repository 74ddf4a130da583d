/*
 * Mutable holder for one public int total, starting at zero.
 */
package app.model;

public class TotalHolder {
    public int total;
}
