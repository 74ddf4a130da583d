/*
 * Mutable flag holder whose public enabled field starts as true.
 */
package app.model;

public class EnabledState {
    public boolean enabled = true;
}
