/*
 * Presenter base for Mosby views. attachView stores a weak reference, and detachView and destroy
 * clear it and set detached. dispatch runs an action on the view synchronously, on the calling
 * thread.
 */
package app.mvp;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly and hands results to it through dispatch(Action).
 * Once the view is detached or collected, dispatched actions are dropped.
 */
public class Dispatcher<V extends MvpView> implements MvpPresenter<V> {
    public WeakReference<V> viewRef;
    public boolean detached;

    /** Work to run on the view when it is still there. */
    public interface Action<V> {
        void run(@NonNull V view);
    }

    public void dispatch(@NonNull Action<V> action) {
        V view = viewRef == null ? null : viewRef.get();
        if (!detached && view != null) {
            action.run(view);
        }
    }

    @Override
    public void attachView(@NonNull V view) {
        viewRef = new WeakReference<>(view);
        // Reattaching clears detached, so the same presenter can serve a new view.
        detached = false;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // retainInstance is ignored; both forms detach the same way.
        detachView();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        detached = true;
    }

    @Override
    public void destroy() {
        detachView();
    }
}
