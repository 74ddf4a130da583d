package com.calnelor.zennorio.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.main.pc.PCSelectActivity;
import com.calnelor.zennorio.socket.response.SocketGameDurationModel;
import com.calnelor.zennorio.socket.response.SocketStartGameResponse;
import com.calnelor.zennorio.window.GameStartPresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.activity.GlobalConfig;
import app.analytics.EventTracker;
import app.network.ApiError;
import app.util.AppUtils;
import app.game.start.GameWindowManager;
import app.gamepad.ReportManager;

/**
 * The play screen, opened by the start flow against the API and game socket stand-ins, with the
 * player's native stand-in recording what it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ApiServer server;
    File record;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        record = tmp.newFile();
        System.setProperty("yokaplayer.record", record.getPath());
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
        ReportManager.instance = new ReportManager(RuntimeEnvironment.getApplication()); // as the splash does
    }

    @After
    public void tearDown() {
        EventTracker.Holder.INSTANCE.setServer("", -1);
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Queues a cloud PC over the game socket and enters it when the start push comes. */
    GamePlayActivity startPlay() throws Exception {
        GameStartPresenter presenter = GameStartPresenter.instance;
        PCSelectActivity pcPage = Robolectric.buildActivity(PCSelectActivity.class).setup().get();
        GlobalConfig.getInstance().touchEnabled = 0;
        presenter.authorized = false;
        presenter.userStateBean = null;
        ISPCodeHelper.INSTANCE.getIspCode(new ISPCodeHelper.IspCodeCallback() {
            @Override
            public void onSuccess(ISPModel.ISPBean ispBean) {
                ISPCodeHelper.INSTANCE.currentISPBean = ispBean;
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        EventTracker.Holder.INSTANCE.setServer("127.0.0.1", server.game.port());
        waitFor(() -> presenter.authorized && presenter.userStateBean != null && ISPCodeHelper.INSTANCE.currentISPBean != null);
        Thread.sleep(1100);
        GameBean pc = new GameBean();
        pc.poolId = "pc-1";
        pc.gameName = "East 1";
        AlertDialog earlier = GameWindowManager.getInstance().dialog; // an earlier start's, if any
        presenter.startGame(pcPage, pc);
        waitFor(() -> GameWindowManager.getInstance().dialog != earlier && GameWindowManager.getInstance().dialog.isShowing());
        GameWindowManager.getInstance().dialog.findViewById(R.id.id_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !GamePlayActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(GamePlayActivity.class, next).setup().get();
    }

    /** Opens the play screen the way the start push does, on an address of this machine. */
    GamePlayActivity openPlay() {
        SocketStartGameResponse.SocketStartGameIp ip = new SocketStartGameResponse.SocketStartGameIp();
        ip.ip = 0x7F000001L;
        ip.port = server.game.port();
        GamePlayActivity.launchActivity(RuntimeEnvironment.getApplication(), 0, "East 1", "", ip);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        play.player.onSurfaceCreated(play.glSurfaceView.getHolder());
        play.player.onSurfaceChanged(play.glSurfaceView.getHolder(), 1920, 1080);
        return play;
    }

    List<String> played() throws Exception {
        return Files.readAllLines(record.toPath());
    }

    /** A started game opens the play screen on the start push's address, and a key press reaches the player. */
    @Test
    public void startedGameShowsPlayScreenAndSendsKeys() throws Exception {
        GamePlayActivity play = startPlay();
        assertTrue(play.videoUrl, play.videoUrl.startsWith("udp://127.0.0.1:" + (server.game.port() + 8) + "?c=h264&token=tk-u1001"));
        // what the GL thread does once the surface exists (it gets none under Robolectric)
        play.player.onSurfaceCreated(play.glSurfaceView.getHolder());
        play.player.onSurfaceChanged(play.glSurfaceView.getHolder(), 1920, 1080);
        assertTrue(played().get(played().size() - 1).startsWith("start surface=null udp://127.0.0.1:"));

        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        List<String> lines = played();
        assertEquals(List.of("keyboard 4 3 0", "keyboard 40 4 0"), lines.subList(lines.size() - 2, lines.size()));
    }

    /** Picking the HD quality in the in-game settings sends the new video properties to the player. */
    @Test
    public void settingChangeIsSentToThePlayer() throws Exception {
        GamePlayActivity play = openPlay();
        View panel = play.menuController.settingsPanel;
        panel.findViewById(R.id.id_more_setting).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.id_change_screen).performClick();
        settings.findViewById(R.id.tv_hd_quality).performClick();

        assertEquals("videoProp 5 1920 1080 60 1 1", played().get(played().size() - 1));
        assertEquals(2, play.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getInt("quality_flag", 0));
    }

    /** The soft keyboard opens from its toggle and types a capital letter: shift around the key. */
    @Test
    public void softKeyboardTypesText() throws Exception {
        GamePlayActivity play = openPlay();
        play.findViewById(R.id.id_keyboard).performClick();
        View keyQ = play.virtualKeyboard.numberRow.keyQ;
        assertEquals(View.VISIBLE, play.virtualKeyboard.numberRow.rootView.getVisibility());
        play.virtualKeyboard.numberRow.iconView.performClick(); // caps
        assertEquals("Q", ((TextView) keyQ).getText().toString());
        keyQ.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        keyQ.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));

        List<String> lines = played();
        assertEquals(List.of("keyboard 225 3 0", "keyboard 20 3 0", "keyboard 20 4 0", "keyboard 225 4 0"),
                lines.subList(lines.size() - 4, lines.size()));
    }

    /** Idle for a period less than the limit: the stop countdown; keeping on restarts the count, the limit stops the game. */
    @Test
    public void idleCountdownThenStop() throws Exception {
        GamePlayActivity play = openPlay();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMinutes(4)); // checked every minute; a non-member is stopped at 5 idle minutes
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(stop.isShowing());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(play.getString(R.string.stop_game, 59), ((TextView) stop.findViewById(R.id.id_confirm)).getText().toString());
        stop.findViewById(R.id.tv_cancel).performClick(); // keep playing
        looper.idleFor(Duration.ofMinutes(4));
        assertFalse(play.idleExited);
        looper.idleFor(Duration.ofMinutes(1));
        assertTrue(play.idleExited);
        assertEquals("stop", played().get(played().size() - 1));
    }

    /** Time used up (2), account taken back (3) and minor protection (4) are the start flow's; other ends show the played time here. */
    @Test
    public void durationEndReasons() {
        GamePlayActivity play = openPlay();
        SocketGameDurationModel end = new SocketGameDurationModel();
        end.data = new SocketGameDurationModel.SocketGameDurationBean();
        end.data.gameDuration = 125;
        end.data.stopReason = SocketGameDurationModel.NO_TIME_STOP;
        EventBus.getDefault().post(end);
        AlertDialog noTime = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(noTime).getTitle().toString().startsWith(play.getString(R.string.remain_time_over)));

        end.data.stopReason = SocketGameDurationModel.USER_STOP;
        EventBus.getDefault().post(end);
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\n你本次玩了 " + AppUtils.formatSeconds(125), shadowOf(ended).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(play.isFinishing());
    }
}
