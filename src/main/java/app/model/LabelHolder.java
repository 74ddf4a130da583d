/*
 * Mutable holder for one public String label, starting as null.
 */
package app.model;

public class LabelHolder {
    public String label;
}
