/*
 * Lets callers ask whether the game socket is ready without depending on StateHolder.
 */
package app.analytics;

/**
 * Tells whether the game socket can carry a command now.
 */
public interface StateChecker {
    boolean isReady();
}
