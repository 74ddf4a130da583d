package com.calnelor.zennorio.application;

import android.app.Application;
import android.content.Context;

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

    public static ZennoRioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        AppContextHolder.appContext = appContext;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
