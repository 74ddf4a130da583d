/*
 * Harness for running the app under Robolectric against the local ApiServer. startServer resets
 * static state that earlier tests left behind and points the app's API, web, analytics and ad
 * hosts at the server. launch walks the launcher flow, and destroyAll, through settle, tears it
 * down. waitFor, await and nextStarted are polling loops that alternate main-looper idling with
 * real sleeps, so replies from OkHttp threads get posted. The start test ties these together and
 * prints the resulting screen with tree. Launched controllers stay in the static started list
 * until destroyAll empties it, so each launch needs a matching destroyAll.
 */
package com.calnelor.zennorio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.calnelor.stub.AdMapHandler;
import com.calnelor.stub.ApiServer;
import com.calnelor.stub.CollectHandler;

import cj.mobile.t.AdConfig;

import app.analytics.EventTracker;
import app.network.ApiClient;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.zennorio.window.GameStartPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the host's part under Robolectric. Starts the app, launches the manifest's
 * launcher activity, idles the main looper and prints the screen as a view tree. The app's API
 * calls go to the API server stand-in (stubs/server), which logs each call it answers.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        ApiServer server = startServer();
        try {
            // the stand-in's user u1001 is signed in, as the login leaves it
            RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                    .putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
            Activity activity = launch();
            // the pages' replies from the stand-in arrive
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Screen of " + activity.getClass().getName() + ":");
            System.out.print(tree(activity.getWindow().getDecorView(), ""));
            // the analytics SDK uploads the visit (the splash's page) a moment after it is stored
            for (int i = 0; i < 50 && server.collect.sessions.isEmpty(); i++) {
                Thread.sleep(100);
            }
            for (CollectHandler.Session session : server.collect.sessions) {
                System.out.println("Analytics session " + session.id + " uploaded with "
                        + server.collect.pagesOf(session.id).size() + " page(s)");
            }
        } finally {
            destroyAll();
            server.stop();
        }
    }

    /** Idles the main looper every 50 ms until the condition holds, at most the given times; fails if it still doesn't. */
    public static void waitFor(int times, BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds costs nothing;
        // with times 10 the wait is about half a second.
        for (int i = 0; i < times && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The loop only counts rounds, so this final check is what turns a timeout into a test
        // failure.
        assertTrue(condition.getAsBoolean());
    }

    /** Idles the main looper until done holds or 5 s pass (the stand-ins' replies come to it), then once more. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 × 10 ms bounds the wait at about 5 s; unlike waitFor, running out of time does not
        // fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the final reply posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the API server stand-in and points the app at it (never at the code's fixed host).
     * Retrofit hands responses to the main thread, as on a device, only when java.vm.name says
     * Dalvik; otherwise its callbacks would touch the views from OkHttp's threads.
     */
    public static ApiServer startServer() {
        EventTracker.Holder.INSTANCE.setServer("", -1); // an earlier test's game socket, and its auth
        // These statics survive from test to test, so they are put back to the values of a fresh
        // process before each server start.
        GameStartPresenter.instance.authorized = false;
        resetMainThreadPoster();
        AppUtils.lastCallTime = 0; // the start guard's last tap, as a new process has it
        System.setProperty("java.vm.name", "Dalvik");
        ApiServer server = ApiServer.start();
        ApiClient.apiBaseUrl = server.baseUrl();
        ApiClient.webBaseUrl = server.baseUrl() + "web/";
        ApiClient.webHost = "127.0.0.1";
        // Clears the service cached by an earlier test so that one built for an older server's URL
        // is not reused.
        ApiClient.ApiClientHolder.instance.service = null;
        ZennoRioApplication.analyticsHost = "http://127.0.0.1:" + server.port();
        // Requests under /ad/ are answered by AdMapHandler, registered before AdConfig.host points
        // here so the first ad fetch finds it.
        server.handle("/ad/", new AdMapHandler());
        AdConfig.host = server.baseUrl();
        return server;
    }

    /**
     * EventBus hands the game socket's events to the main thread through its main-thread poster,
     * which sends the looper one message and sends none again until that one has run. Robolectric
     * clears the main looper after each test, with that message if the socket's last event came
     * just then; the poster would then wait for good and no later event would reach the main
     * thread. Its stale events are dropped and it may send again.
     */
    static void resetMainThreadPoster() {
        try {
            // The fields are found by their private names in EventBus; if one is missing, the
            // reflective error is rethrown as IllegalStateException.
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Object poster = field.get(EventBus.getDefault());
            Field queue = poster.getClass().getDeclaredField("queue");
            queue.setAccessible(true);
            Method poll = queue.getType().getDeclaredMethod("poll");
            poll.setAccessible(true);
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            // Holding the poster's monitor keeps a concurrent enqueue from slipping an event in
            // between the drain and the flag reset.
            synchronized (poster) {
                // Polls until null, discarding every pending event.
                while (poll.invoke(queue.get(poster)) != null) {
                }
                // With handlerActive false, the next enqueue sends a fresh message to the looper.
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Launches the manifest's launcher activity (the splash), agrees to its user policy dialog if it
     * asks, runs it until it starts the next activity (the main screen), launches that and returns
     * it, its looper idled.
     */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry; launch(Intent) records
        // the controller for destroyAll.
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Dialog policy = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing is not clicked, so later starts with the agreement
        // stored go straight on.
        if (policy != null && policy.isShowing()) {
            // first start: the user agrees to the user policy
            policy.findViewById(R.id.id_agree).performClick();
        }
        Intent next = nextStarted(splash);
        // If the splash does not move on within a simulated minute, the splash itself is returned.
        return next == null ? splash : launch(next);
    }

    /** Launches the activity the intent names and idles the main looper. */
    static Activity launch(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded at once, so destroyAll can tear it down even if the test fails afterwards.
        started.add(controller);
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the fragment on its own in a plain host activity. */
    public static <F extends Fragment> F open(F fragment) {
        // The host is not added to started, so destroyAll never destroys it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view exists when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The activities launch started, for destroyAll. */
    static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Destroys the activities launch started (their pages leave the event bus) and drops the mini-game list the start loaded. */
    public static void destroyAll() {
        // settle comes first so in-flight replies reach pages that are still alive.
        settle();
        for (ActivityController<? extends Activity> controller : started) {
            controller.destroy();
        }
        started.clear();
        MiniGameMapUtils.INSTANCE.setMiniGameMap(null);
    }

    /**
     * Lets the replies to the calls still under way arrive while their pages are up (a page fails on
     * a reply that comes after it is removed), for up to 5 s.
     */
    public static void settle() {
        try {
            // Done when OkHttp has no running calls and the main looper has nothing due now; calls
            // still queued in the dispatcher are not counted.
            await(() -> ApiClient.ApiClientHolder.instance.httpClient.dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the clock (letting replies from the stand-ins arrive) until the activity starts another
     * one and finishes: that one's intent, or null if it stays up for a simulated minute.
     */
    static Intent nextStarted(Activity activity) {
        // 600 steps of 100 ms of simulated time, 60 s in all, each with a 5 ms real sleep for
        // network threads. The check comes before idling, so an activity that has already moved on
        // returns at once.
        for (int i = 0; i < 600; i++) {
            // Both conditions must hold: an activity that starts another but stays open keeps the
            // loop going.
            if (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
                // Unlike peek, this removes the intent, so a second call would not see it again.
                return shadowOf(activity).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Renders the view and its descendants one line each, indented two spaces per level: class
     * name, resource id, quoted text for TextViews, size and a gone or invisible mark.
     */
    static String tree(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one generated at runtime, throws here, and
                // the raw number is printed instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Sizes come from the last layout, so a view that was never laid out shows [0x0].
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(tree(group.getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
