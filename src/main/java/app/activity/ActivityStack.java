/*
 * Keeps one shared record of the app's activities, built only from lifecycle callbacks, so it is
 * accurate only once it is registered on the Application.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, fed by the application's activity lifecycle callbacks:
 * getTopActivity() is the newest one not yet destroyed, activityCount the number started
 * (0 while the app is in the background).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Kept in creation order: an activity is appended when created and removed when destroyed. The
     * last entry is the newest one still alive, not necessarily the one in front.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Started minus stopped: with A and B started and A then stopped, it reads 1.
     */
    public int activityCount;

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        // Null before the first create, or after every activity has been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
