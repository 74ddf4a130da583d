/*
 * Mutable holder for a selected flag set by its constructor.
 */
package app.model;

public class SelectionState {
    public boolean selected;

    public SelectionState(boolean selected) {
        this.selected = selected;
    }
}
