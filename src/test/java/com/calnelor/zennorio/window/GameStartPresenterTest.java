/*
 * Runs GameStartPresenter's start of a cloud PC against ApiServer and its GameServer, with a
 * PCSelectActivity as the starting screen. connect points EventTracker at the game server's port
 * and waits until the presenter is authorized, the user state is 0 and an ISP is known. start then
 * waits out the one-start-per-second guard and calls startGame. The tests follow
 * GameWindowManager's status and dialogs through queueing, the start push, cancelling, using an
 * accelerate card and the checks that stop a start. connect and addCard are public static so other
 * tests can set up the same state.
 */
package com.calnelor.zennorio.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnelor.stub.ApiServer;
import com.calnelor.stub.GameServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.main.pc.PCSelectActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.analytics.EventTracker;
import app.game.start.GameWindowManager;

/**
 * Starting a cloud PC over the game socket against both stand-ins: the checks before the queue,
 * the queue and the start push up to the play screen, and cancelling the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartPresenterTest {

    ApiServer server;
    Activity activity;
    GameStartPresenter presenter;

    @Before
    public void setUp() {
        // Starting an activity that is not declared in the manifest now fails the test, so every
        // target that startedClass reports is a real one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = StartApp.startServer();
        // 300 ms between queue steps lets the queue test reach the start push quickly; tests that
        // must act while queued raise it to 3000.
        GameServer.queueStepMillis = 300;
        prefs().edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
        activity = Robolectric.buildActivity(PCSelectActivity.class).setup().get();
        // The presenter is the shared instance, so the state that connect sets is the state that
        // start reads.
        presenter = GameStartPresenter.instance;
    }

    @After
    public void tearDown() {
        // Clears the address that connect set before the server it points to is stopped.
        EventTracker.Holder.INSTANCE.setServer("", -1);
        server.stop();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
    }

    static void waitFor(BooleanSupplier condition) {
        StartApp.waitFor(400, condition);
    }

    /** Connects to the game server the system profile names and waits for its authorization. */
    public static void connect(ApiServer server) {
        GameStartPresenter presenter = GameStartPresenter.instance;
        app.activity.GlobalConfig.getInstance().touchEnabled = 0; // the system profile's audit_switch
        // Both fields are cleared first, so the wait below sees values from this connection and
        // not ones left from an earlier one.
        presenter.authorized = false;
        presenter.userStateBean = null;
        // the ISP the PC page looks up first; the start push picks its address by it
        com.calnelor.zennorio.ISPCodeHelper.INSTANCE.getIspCode(new com.calnelor.zennorio.ISPCodeHelper.IspCodeCallback() {
            @Override
            public void onSuccess(com.calnelor.zennorio.http.model.ISPModel.ISPBean ispBean) {
                // onError does nothing, so a failed lookup leaves currentISPBean as it was and the
                // wait below cannot rely on it.
                com.calnelor.zennorio.ISPCodeHelper.INSTANCE.currentISPBean = ispBean;
            }

            @Override
            public void onError(app.network.ApiError error) {
            }
        });
        // Giving EventTracker the game server's address and port opens the connection that the
        // game server then authorizes.
        EventTracker.Holder.INSTANCE.setServer("127.0.0.1", server.game.port());
        // userState 0 is also the state cancelQueue waits to return to after cancelling.
        waitFor(() -> presenter.authorized && presenter.userStateBean != null && presenter.userStateBean.userState == 0
                && com.calnelor.zennorio.ISPCodeHelper.INSTANCE.currentISPBean != null);
    }

    /** Starts the PC, past the repeated-tap guard (TimeInterceptor: one start a second). */
    void start() {
        try {
            // Sleeping 1100 ms is just over the one-second guard, so even startChecks, which calls
            // start three times, gets every start through.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        presenter.startGame(activity, pc());
    }

    /**
     * A minimal PC entry with game id 0, pool pc-1 and a name; every other field keeps its
     * default.
     */
    static GameBean pc() {
        GameBean pc = new GameBean();
        pc.gameID = 0;
        pc.poolId = "pc-1";
        pc.gameName = "East 1";
        return pc;
    }

    /**
     * Pops the next Intent started anywhere in the application, or null when none is queued; each
     * call uses up one Intent.
     */
    static String startedClass() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void queueThenStartPushOpensThePlayScreen() {
        connect(server);
        start();
        waitFor(() -> GameWindowManager.getInstance().status == 1);
        waitFor(() -> GameWindowManager.getInstance().dialog != null && GameWindowManager.getInstance().dialog.isShowing());
        GameWindowManager window = GameWindowManager.getInstance();
        // The queue dialog's model holds queueInfo "1", and the start push has filled startGameIp.
        assertEquals("1", window.dialogModel.queueInfo);
        assertEquals(2130706433L, window.startGameIp.ip);
        // Drains the Intents started so far, so the Intent after the confirm click is the next one
        // returned; the loop ends at the first null.
        while (startedClass() != null) {
        }
        window.dialog.findViewById(R.id.id_confirm).performClick();
        assertEquals(com.calnelor.zennorio.gameplay.GamePlayActivity.class.getName(), startedClass());
    }

    @Test
    public void cancelQueue() {
        // 3000 ms between queue steps keeps the user queued long enough to cancel before any start
        // push.
        GameServer.queueStepMillis = 3000;
        connect(server);
        start();
        waitFor(() -> GameWindowManager.getInstance().gameInfoDialog != null && GameWindowManager.getInstance().status == 1);
        GameInfoDialog sheet = GameWindowManager.getInstance().gameInfoDialog;
        sheet.firstText.performClick(); // "cancel queue", then confirm
        // tv_first on the disconnect dialog confirms the cancel; the wait then needs both the user
        // state and the window status back at 0.
        sheet.disconnectDialog.dialog.findViewById(R.id.tv_first).performClick();
        waitFor(() -> presenter.userStateBean.userState == 0 && GameWindowManager.getInstance().status == 0);
    }

    /** Puts a second, unused card of this type and effect in the user's backpack; returns it. */
    public static JsonObject addCard(ApiServer server, String name, int type, String eff) {
        JsonObject card = new JsonObject();
        card.addProperty("pid", 9002);
        card.addProperty("name", name);
        card.addProperty("type", type);
        card.addProperty("eff", eff);
        // state 0 marks the card as unused; accelerateCardInTheQueue waits for it to become 2.
        card.addProperty("state", 0);
        card.addProperty("exp_at", 1893456000);
        // The card is added to the server's live props array and returned, so a test can watch its
        // state change as the server updates that same object.
        server.data.getAsJsonArray("props").add(card);
        return card;
    }

    /** The queue sheet's accelerate card: the user's speed card is offered, and used. */
    @Test
    public void accelerateCardInTheQueue() {
        JsonObject card = addCard(server, "Queue card", 2, "{\"period\":30}");
        GameServer.queueStepMillis = 3000;
        connect(server);
        start();
        waitFor(() -> GameWindowManager.getInstance().gameInfoDialog != null && GameWindowManager.getInstance().status == 1);
        GameWindowManager.getInstance().gameInfoDialog.secondText.performClick(); // "use accelerate"
        String use = activity.getString(R.string.use_accelerate_card);
        // The card offer follows a server request, so this polls until the latest dialog's
        // tv_second shows the use-accelerate label.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            TextView button = latest == null ? null : latest.findViewById(R.id.tv_second);
            return button != null && use.contentEquals(button.getText());
        });
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_second).performClick();
        // card is the same object the server holds, so a state of 2 shows the server marked it
        // used.
        waitFor(() -> card.get("state").getAsInt() == 2);
        waitFor(() -> activity.getString(R.string.card_use_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startChecks() {
        // not logged in: the login screen, no queue (the screen's own loads went out signed in)
        StartApp.settle();
        // Only the token is removed, after the screen has settled, so start sees a signed-out
        // user; the token is put back just after.
        prefs().edit().remove("user_token").commit();
        start();
        assertEquals("com.calnelor.zennorio.login.LoginActivity", startedClass());
        prefs().edit().putString("user_token", "tk-u1001").commit();

        // no time left: the shop
        server.data.getAsJsonObject("user").getAsJsonObject("duration").addProperty("dur_num", 200);
        // A balance of 200 is below the 300 that the certification step later waits for remain()
        // to exceed, so this start is refused for lack of time.
        connect(server);
        // Two seconds of idling let the work posted by connect run before start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        start();
        AlertDialog noTime = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_remain_time), shadowOf(noTime).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button leads to FragmentContainerActivity.
        noTime.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("com.calnelor.zennorio.FragmentContainerActivity", startedClass());

        // not certified: the cert dialog, then the cert screen
        server.data.getAsJsonObject("user").getAsJsonObject("duration").addProperty("dur_num", 7200);
        // bms_status 2 with user_status 0 is the certification state the server reports here, so
        // the next start shows the certification dialog.
        JsonObject cert = new JsonObject();
        cert.addProperty("bms_status", 2);
        cert.addProperty("user_status", 0);
        server.data.getAsJsonObject("user").add("cert", cert);
        EventTracker.Analytics.INSTANCE.stop();
        // remain() above 300 shows the 7200 balance has arrived; the earlier 200 would not pass
        // this wait.
        waitFor(() -> presenter.authorized && remain() > 300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        start();
        // noTime stays the latest dialog until the certification dialog appears, so the wait
        // compares by identity.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != noTime);
        AlertDialog certDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(certDialog.isShowing());
        certDialog.findViewById(R.id.tv_second).performClick();
        assertEquals("com.calnelor.zennorio.login.RealCertActivity", startedClass());
        // The status never reached 1, so no queue was entered.
        assertFalse(GameWindowManager.getInstance().status == 1);
    }

    static long remain() {
        return app.activity.GlobalConfig.getInstance().lastUpdateTime;
    }
}
