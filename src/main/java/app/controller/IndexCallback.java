/*
 * Declares one callback, onIndex, which receives an integer index.
 */
package app.controller;

public interface IndexCallback {

    void onIndex(int index);

}
