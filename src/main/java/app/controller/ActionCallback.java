/*
 * Declares a single callback, onAction, that takes no arguments and returns nothing.
 */
package app.controller;

public interface ActionCallback {

    void onAction();

}
