/*
 * Sets up process-wide state when the process starts. onCreate() publishes this application and
 * its context in static fields and AppContextHolder, and defers the analytics SDK's start to the
 * first activity created. It also registers ActivityStack for every activity's lifecycle events
 * and forces GameStartPresenter to exist. The statics stay null until onCreate() runs, so nothing
 * may read them earlier.
 */
package com.calnelor.zennorio.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calnelor.zennorio.window.GameStartPresenter;
import com.obvivex.analyticssdk.BaseSdk;

import app.activity.ActivityStack;
import app.context.AppContextHolder;

/**
 * The application: holds the process-wide context that the rest of the app reads
 * (instance, appContext, context, getInstance()) and sets the globals read across the tree.
 */
public class ZennoRioApplication extends Application {
    public static ZennoRioApplication instance;
    public static Context appContext;
    public static Context context;
    /** The analytics SDK's server (BaseSdk.init's serverUrl2); the start runner and tests point it at this machine. */
    public static String analyticsHost = "https://analytics.sample-host.example";

    public static ZennoRioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // context and AppContextHolder.appContext get the same application context, so every
        // holder points at one object.
        context = appContext;
        AppContextHolder.appContext = appContext;
        // BaseSdk.init takes an activity (it may ask READ_PHONE_STATE through it): start it with the first one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Unregistering first makes this a one-shot: only the first activity created
                // starts the SDK, even if init throws.
                unregisterActivityLifecycleCallbacks(this);
                BaseSdk.init(activity, null, analyticsHost);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        // The game socket's pushes (auth, user state, state refreshes) go to the game start
        // presenter, which registers with EventBus when it is made: made before the splash connects.
        GameStartPresenter presenter = GameStartPresenter.instance;
    }
}
