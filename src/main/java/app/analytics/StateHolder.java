/*
 * A single volatile flag, written by the socket loop thread and read from any thread.
 */
package app.analytics;

/**
 * The game socket's ready state: set while a connection is open, cleared when it drops.
 */
public class StateHolder implements StateChecker {

    public volatile boolean ready;

    @Override
    public boolean isReady() {
        return ready;
    }
}
