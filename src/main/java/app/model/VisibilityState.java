/*
 * Holds a visible flag set by its constructor and a level starting at 0.
 */
package app.model;

public class VisibilityState {
    public boolean visible;
    public int level = 0;

    public VisibilityState(boolean visible) {
        this.visible = visible;
    }
}
