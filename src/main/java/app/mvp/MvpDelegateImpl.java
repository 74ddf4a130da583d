/*
 * Glue between an activity's MvpDelegateCallback and its presenter. onCreate either takes a
 * presenter parked in keptPresenters under the id saved in the bundle, or asks the owner for a new
 * one, then attaches the view. onSaveInstanceState writes that id. onDestroy detaches the view and
 * either parks the presenter under the id or destroys it.
 */
package app.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Activity MVP delegate: creates the presenter through the owner, attaches the view to it, and
 * keeps the presenter (under viewId) while the activity is recreated, when keepPresenterInstance.
 */
public class MvpDelegateImpl<V extends MvpView, P extends MvpPresenter<V>> implements ActivityMvpDelegate<V, P> {
    static final String KEY_VIEW_ID = "com.hannesdorfmann.mosby3.activity.mvp.id";
    /**
     * Static, so parked presenters outlive the activity instance that parked them.
     */
    private static final Map<String, MvpPresenter<?>> keptPresenters = new HashMap<>();

    private final Activity activity;
    private final MvpDelegateCallback<V, P> owner;
    public final boolean keepPresenterInstance;
    public String viewId;

    public MvpDelegateImpl(Activity activity, MvpDelegateCallback<V, P> owner, boolean keepPresenterInstance) {
        this.activity = activity;
        this.owner = owner;
        this.keepPresenterInstance = keepPresenterInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle bundle) {
        P presenter = null;
        if (keepPresenterInstance && bundle != null) {
            viewId = bundle.getString(KEY_VIEW_ID);
            // remove() hands the presenter over and clears its entry. An unknown or missing id
            // leaves presenter null, so a new one is made.
            presenter = viewId == null ? null : (P) keptPresenters.remove(viewId);
        }
        if (presenter == null) {
            presenter = owner.createPresenter();
            if (keepPresenterInstance) {
                // A fresh id is made only for a new presenter; a reused one keeps the id it was
                // parked under.
                viewId = UUID.randomUUID().toString();
            }
        }
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from createPresenter() is null. Activity is " + activity);
        }
        owner.setPresenter(presenter);
        presenter.attachView(owner.getMvpView());
    }

    @Override
    public void onDestroy() {
        P presenter = owner.getPresenter();
        // Kept while the activity is only being recreated (not finished by the user).
        boolean retain = keepPresenterInstance
                && (activity.isChangingConfigurations() || !activity.isFinishing());
        // The view is always detached first, so a parked presenter holds no view until the next
        // onCreate attaches one.
        presenter.detachView();
        // With keepPresenterInstance off, viewId stays null and the presenter is always destroyed.
        if (retain && viewId != null) {
            keptPresenters.put(viewId, presenter);
        } else {
            presenter.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (keepPresenterInstance && outState != null) {
            // During recreation this runs before onDestroy, which is how the next onCreate finds
            // the id of the parked presenter.
            outState.putString(KEY_VIEW_ID, viewId);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onPostCreate(Bundle bundle) {
    }
}
