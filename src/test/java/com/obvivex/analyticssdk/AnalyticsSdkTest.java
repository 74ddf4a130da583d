/*
 * Runs the analytics SDK inside Robolectric activities and checks what it uploads and what it
 * keeps in its database. Each test clears the SDK's statics and starts a local HttpServer whose
 * /analytics context goes to a CollectHandler, then points ZennoRioApplication.analyticsHost at
 * that server. The test builds ScreenA to start the SDK, drives resume and pause on the screens,
 * and then reads either the pages the handler recorded or the rows the SDK left in its database.
 * Because the SDK does its work in the background, every check polls with waitFor. tearDown puts
 * back the default crash handler, lets the queue drain and clears the statics again.
 */
package com.obvivex.analyticssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calnelor.stub.CollectHandler;
import com.calnelor.zennorio.BaseActivity;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.obvivex.analyticssdk.collect.AppListCollector;
import com.obvivex.analyticssdk.collect.CollectDbHelper;
import com.obvivex.analyticssdk.collect.CollectManager;
import com.obvivex.analyticssdk.collect.EventRecord;
import com.obvivex.analyticssdk.collect.Marshallable;
import com.obvivex.analyticssdk.collect.SessionEvent;
import com.obvivex.analyticssdk.collect.SessionRecord;
import com.obvivex.analyticssdk.common.CrashHandler;
import com.obvivex.analyticssdk.common.SdkCore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** The analytics SDK as the app starts it (ZennoRioApplication) and its activities report to it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {
    /**
     * Two distinct BaseActivity subclasses, so the two screens report different class names as
     * their pages.
     */
    public static class ScreenA extends BaseActivity { }
    public static class ScreenB extends BaseActivity { }

    /**
     * A fresh server is created in setUp and stopped in tearDown, so each test has its own port.
     */
    private HttpServer server;
    /**
     * JUnit 4 builds a new test instance for every test, so each test starts with a handler that
     * has recorded nothing.
     */
    private final CollectHandler collect = new CollectHandler();

    /** The SDK keeps its state in statics, which outlive one test's app: each test, and the next class, starts it anew. */
    static void resetSdk() {
        // Clearing initialized and sdkEntry lets the next ScreenA start the SDK again instead of
        // reusing the previous test's instance.
        BaseSdk.initialized = false;
        BaseSdk.sdkEntry = null;
        // release() runs while queue and executor are still set, and those fields are nulled only
        // after it.
        CollectManager.release();
        CollectManager.queue = null;
        CollectManager.executor = null;
        CollectDbHelper.instance = null;
        AppListCollector.instance = null;
    }

    @Before
    public void setUp() throws Exception {
        resetSdk();
        // Port 0 lets the system pick a free port, and backlog 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/analytics", collect);
        server.start();
        // This must be set before start() builds the first activity; tests that need another host
        // (serverGone, the failing server) set it before calling start().
        ZennoRioApplication.analyticsHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        // The crash handler the SDK installed would end the test JVM on a stray background error.
        if (CrashHandler.instance != null) Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance.defaultHandler);
        // Waits up to 10 s for queued work to finish before the statics are cleared, so nothing is
        // still pending when the next test starts.
        if (CollectManager.getQueue() != null) waitFor(() -> CollectManager.getQueue().isEmpty());
        resetSdk();
        server.stop(0);
    }

    /** Creates the first screen, which starts the SDK, and waits until it has started. */
    private ActivityController<ScreenA> start() throws Exception {
        // setup() takes the activity through create, start and resume.
        ActivityController<ScreenA> a = Robolectric.buildActivity(ScreenA.class).setup();
        // The SDK starts asynchronously, so the screen being resumed does not mean the SDK is up.
        waitFor(() -> BaseSdk.isInitialized());
        a.pause(); // ends the first visit (its resume may have come before the SDK was up)
        return a;
    }

    /** Points the SDK at a port where nothing answers. */
    private static void serverGone() throws Exception {
        // Binds a free port only to learn its number; try-with-resources closes it straight away,
        // so nothing listens there afterwards.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ZennoRioApplication.analyticsHost = "http://127.0.0.1:" + free.getLocalPort();
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each 50 ms sleep and gives up 10000 ms after the first
        // check; an exception thrown by the condition ends the wait at once.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private static List<Marshallable> rows(int table) {
        // The caller casts each row to the record type of the table it asked for.
        return CollectManager.getDbHelper().queryList(table, "");
    }

    @Test
    public void visitToTwoScreensIsUploadedAsOneSessionWithTwoPages() throws Exception {
        ActivityController<ScreenA> a = start();
        // start() has already paused A, so this resume and pause is one complete second visit to
        // A.
        a.resume().pause();
        // B is created and resumed while A is paused, then B itself is paused, which closes B's
        // page.
        Robolectric.buildActivity(ScreenB.class).setup().pause();
        // Read after both visits, because the two pages must carry this same session id.
        String session = BaseSdk.sdkEntry.sessionInfo.sessionId;

        // The last two pages the server got for the session: A, then B coming from A.
        waitFor(() -> pageNames(session).endsWith(ScreenA.class.getName() + "," + ScreenB.class.getName()));
        List<List<Object>> pages = collect.pagesOf(session);
        // pages is read after the wait has passed, so its last element is B's page; element 0 of a
        // page is its name, and element 3 is expected to name A.
        assertEquals(ScreenA.class.getName(), pages.get(pages.size() - 1).get(3));
        // Uploaded pages leave the database.
        waitFor(() -> rows(CollectDbHelper.ACTIVITY_TABLE).isEmpty());
    }

    private String pageNames(String session) {
        StringBuilder names = new StringBuilder();
        // A comma goes before every name, so pages A then B give ",A,B" with full class names; the
        // endsWith check depends on this order.
        for (List<Object> page : collect.pagesOf(session)) names.append(',').append(page.get(0));
        return names.toString();
    }

    @Test
    public void eventWithParametersIsStoredInItsSession() throws Exception {
        serverGone(); // no upload, so the row stays to be read
        start();
        Map<String, Object> params = new HashMap<>();
        params.put("button", "play");
        // A Long and not an Integer, because the Map.equals check below compares values with
        // equals, and Integer 3 never equals Long 3.
        params.put("count", 3L);
        BaseSdk.onEvent(ZennoRioApplication.appContext, "1307", "click", params);

        // The event is stored in the background. The table can also hold other rows, so the test
        // looks only for its own event name.
        waitFor(() -> rows(CollectDbHelper.EVENT_TABLE).stream().anyMatch(r -> "1307".equals(((EventRecord) r).eventName)));
        EventRecord event = (EventRecord) rows(CollectDbHelper.EVENT_TABLE).stream()
                .filter(r -> "1307".equals(((EventRecord) r).eventName)).findFirst().get();
        assertEquals("click", event.eventType);
        assertEquals(params, event.params);
        assertEquals(BaseSdk.sdkEntry.sessionInfo.sessionId, event.sessionId);
    }

    @Test
    public void sessionEndsOnResumeOnlyWhenItsLastPauseIsOver30sAfterItsStart() throws Exception {
        ActivityController<ScreenA> a = start();
        // Keeps the SdkCore so its sessionInfo can be read and changed directly.
        SdkCore sdk = BaseSdk.sdkEntry;
        a.resume().pause();
        // This is the session id after one complete visit; the second visit must not change it.
        String first = sdk.sessionInfo.sessionId;
        a.resume().pause();
        assertEquals(first, sdk.sessionInfo.sessionId); // a short session goes on

        // Moving the start back 60000 ms puts the pause on the previous line more than 30 s after
        // the start, so the resume that follows must open a new session.
        sdk.sessionInfo.startTime -= 60000; // the session began a minute before that pause
        a.resume();
        assertNotEquals(first, sdk.sessionInfo.sessionId);
        waitFor(() -> rows(CollectDbHelper.SESSION_TABLE).stream()
                .anyMatch(r -> first.equals(((SessionRecord) r).sessionId) && ((SessionRecord) r).endTime >= 60));
    }

    @Test
    public void failedUploadKeepsTheRows() throws Exception {
        AtomicInteger refused = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request is counted and answered with status 500; -1 means the response has no
        // body.
        failing.createContext("/analytics", exchange -> {
            refused.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Replaces the host set in setUp before the SDK starts, so every upload goes to the
        // failing server.
        ZennoRioApplication.analyticsHost = "http://127.0.0.1:" + failing.getAddress().getPort();
        try {
            ActivityController<ScreenA> a = start();
            a.resume().pause();
            waitFor(() -> !rows(CollectDbHelper.SESSION_TABLE).isEmpty() && !rows(CollectDbHelper.ACTIVITY_TABLE).isEmpty());
            SdkCore sdk = BaseSdk.sdkEntry;
            // Waits for the SDK's own upload attempt to finish, so the row ids taken below stay
            // stable.
            waitFor(() -> !sdk.remoteTaskStarted);
            List<Long> pages = rowIds(CollectDbHelper.ACTIVITY_TABLE), events = rowIds(CollectDbHelper.EVENT_TABLE);
            // Requests refused so far, so the wait below can tell when the explicit send has
            // reached the server.
            int before = refused.get();

            sdk.sendRemoteSession(ZennoRioApplication.appContext);
            // Needs both a new refused request and the task to have finished before the rows are
            // compared.
            waitFor(() -> refused.get() > before && !sdk.remoteTaskStarted);
            // containsAll lets the SDK add rows but fails if any row present before the refused
            // upload has been removed.
            assertTrue(rowIds(CollectDbHelper.ACTIVITY_TABLE).containsAll(pages));
            assertTrue(rowIds(CollectDbHelper.EVENT_TABLE).containsAll(events));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            failing.stop(0);
        }
    }

    private static List<Long> rowIds(int table) {
        List<Long> ids = new ArrayList<>();
        // Page rows give their rowId as a SessionEvent and event rows as an EventRecord; a row of
        // any other type throws ClassCastException.
        for (Marshallable r : rows(table)) ids.add(r instanceof SessionEvent ? ((SessionEvent) r).rowId : ((EventRecord) r).rowId);
        return ids;
    }
}
