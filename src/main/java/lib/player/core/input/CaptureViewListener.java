/*
 * Callback from a capture view: one method for a three-finger tap and one to hand over Runnables
 * for the render thread.
 */
package lib.player.core.input;

/**
 * Events of a capture view: a three-finger tap, and render tasks to run on the render thread.
 */
public interface CaptureViewListener {
    void onThreeFingerTap();

    void onRenderEvent(Runnable r);
}
