/*
 * Mutable holder for an int offset set by its constructor.
 */
package app.model;

public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }
}
