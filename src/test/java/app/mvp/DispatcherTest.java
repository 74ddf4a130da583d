/*
 * Checks that UpdateObservers forwards dispatched calls only while a view is attached. A call
 * before attachView and a call after detachView are both dropped, and only the call in between
 * reaches the Screen, which counts its onUpdate calls.
 */
package app.mvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.network.ApiError;
import app.zennorio.binding.UpdateObserver;
import app.zennorio.binding.UpdateObservers;

public class DispatcherTest {

    static class Screen implements UpdateObserver {
        int updates;

        @Override
        public void onItemChanged(ApiError error) {
        }

        @Override
        public void onUpdate() {
            updates++;
        }
    }

    @Test
    public void actionsReachTheAttachedViewAndAreDroppedOnceItIsGone() {
        UpdateObservers observers = new UpdateObservers();
        Screen screen = new Screen();
        // Dispatched with no view attached. The count of 1 after attaching shows this call was
        // dropped, not held for later.
        observers.dispatch(UpdateObserver::onUpdate);
        observers.attachView(screen);
        observers.dispatch(UpdateObserver::onUpdate);
        assertEquals(1, screen.updates);

        // After detaching, the count stays at 1, so the old view is no longer called.
        observers.detachView();
        observers.dispatch(UpdateObserver::onUpdate);
        assertEquals(1, screen.updates);
    }
}
