/*
 * One-method interface that hands a Runnable to a render view, to be run on that view's render
 * thread.
 */
package lib.capture.player.view;

/**
 * A render view that runs tasks on its render thread.
 */
public interface RenderViewEventListener {
    void queueRenderEvent(Runnable r);
}
