/*
 * Tests the play screen end to end against the local ApiServer and its game socket. startPlay
 * walks the whole start flow from the main screen, while openPlay launches the screen directly
 * with a socket address. The player records each command it is sent as a line in the file named by
 * the yokaplayer.record system property, and tests compare the last lines of that file. Shared
 * singletons (GameStartPresenter, GlobalConfig, GameServer's step, EventTracker's server,
 * ReportManager) are set in setUp and put back in tearDown. Every activity startPlay built is
 * destroyed there too, so none carries into the next test.
 */
package com.calnelor.zennorio.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.stub.GameServer;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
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
    /**
     * A new temporary folder per test holds the record file and is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ApiServer server;
    File record;
    /**
     * Activities built by startPlay, kept so tearDown can destroy them; openPlay's activities are
     * not added.
     */
    final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // With checkActivities on, starting an activity not declared in the manifest throws
        // instead of being silently recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        record = tmp.newFile();
        // Set before any play screen exists, so each test's player writes to that test's own file.
        System.setProperty("yokaplayer.record", record.getPath());
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
        ReportManager.instance = new ReportManager(RuntimeEnvironment.getApplication()); // as the splash does
    }

    @After
    public void tearDown() {
        StartApp.settle();
        for (ActivityController<? extends Activity> controller : started) {
            controller.destroy();
        }
        // Puts back the values tests change: a 10 000 ms step for GameServer, audio mode 0,
        // hang-up status 2 and no tracker server. Without this, onHookIsAnswered and
        // timeOutEndsTheGame would pass their settings on to later tests.
        GameServer.remainStepMillis = 10_000;
        GlobalConfig.getInstance().audioMode = 0;
        GameStartPresenter.instance.hangUpStatus = 2; // as a new process has it
        EventTracker.Holder.INSTANCE.setServer("", -1);
        server.stop();
    }

    /**
     * Every wait in this class goes through StartApp.waitFor with a limit of 200.
     */
    static void waitFor(BooleanSupplier condition) {
        StartApp.waitFor(200, condition);
    }

    /** A cloud PC (game id 0) on its pool. */
    static GameBean pc() {
        GameBean pc = new GameBean();
        pc.poolId = "pc-1";
        pc.gameName = "East 1";
        return pc;
    }

    /**
     * From the main screen, queues the game over the game socket and enters it with the start
     * dialog's enter button; the play screen is built from the intent the app started, and its
     * player gets the surface (what the GL thread does; it gets none under Robolectric).
     */
    GamePlayActivity startPlay(GameBean game) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GameStartPresenter presenter = GameStartPresenter.instance;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        GlobalConfig.getInstance().touchEnabled = 0;
        // Cleared so the wait below passes only once the main screen has fetched authorization and
        // user state again for this start.
        presenter.authorized = false;
        presenter.userStateBean = null;
        // Asks for the ISP directly and stores the result where the start flow reads it; an error
        // is ignored, and the wait below then times out.
        ISPCodeHelper.INSTANCE.getIspCode(new ISPCodeHelper.IspCodeCallback() {
            @Override
            public void onSuccess(ISPModel.ISPBean ispBean) {
                ISPCodeHelper.INSTANCE.currentISPBean = ispBean;
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        // Points the event tracker at the game socket's port on this machine; tearDown clears it
        // again.
        EventTracker.Holder.INSTANCE.setServer("127.0.0.1", server.game.port());
        waitFor(() -> presenter.authorized && presenter.userStateBean != null && ISPCodeHelper.INSTANCE.currentISPBean != null);
        Thread.sleep(1100);
        // Kept so the wait below sees a dialog from this start, not one left on the shared
        // GameWindowManager by an earlier test.
        AlertDialog earlier = GameWindowManager.getInstance().dialog; // an earlier start's, if any
        presenter.startGame(main.get(), game);
        waitFor(() -> GameWindowManager.getInstance().dialog != earlier && GameWindowManager.getInstance().dialog.isShowing());
        // Pressing enter on the start dialog makes the app start activities; the loop below skips
        // any that are not the play screen.
        GameWindowManager.getInstance().dialog.findViewById(R.id.id_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents are taken in order until the play screen's; if none matches, next ends up null.
        while (next != null && !GamePlayActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Built from the app's own intent, so the extras the start flow put there reach the
        // activity.
        ActivityController<GamePlayActivity> play = Robolectric.buildActivity(GamePlayActivity.class, next).setup();
        started.add(play);
        // The surface callbacks are called by hand at 1920x1080, the size the videoProp check
        // later expects.
        play.get().player.onSurfaceCreated(play.get().glSurfaceView.getHolder());
        play.get().player.onSurfaceChanged(play.get().glSurfaceView.getHolder(), 1920, 1080);
        return play.get();
    }

    /** Opens the play screen the way the start push does, on an address of this machine. */
    GamePlayActivity openPlay() {
        SocketStartGameResponse.SocketStartGameIp ip = new SocketStartGameResponse.SocketStartGameIp();
        // The address is given packed into a long, in the form the start push carries it.
        ip.ip = 0x7F000001L;
        ip.port = server.game.port();
        GamePlayActivity.launchActivity(RuntimeEnvironment.getApplication(), 0, "East 1", "", ip);
        // Under Robolectric launchActivity only records the intent, so the intent is taken back
        // and built here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        play.player.onSurfaceCreated(play.glSurfaceView.getHolder());
        play.player.onSurfaceChanged(play.glSurfaceView.getHolder(), 1920, 1080);
        return play;
    }

    /**
     * Reads every line the player has written so far; tests compare the last ones.
     */
    List<String> played() throws Exception {
        return Files.readAllLines(record.toPath());
    }

    /** A started game opens the play screen on the start push's address, and a key press reaches the player. */
    @Test
    public void startedGameShowsPlayScreenAndSendsKeys() throws Exception {
        GamePlayActivity play = startPlay(pc());
        assertTrue(play.videoUrl, play.videoUrl.startsWith("udp://127.0.0.1:" + (server.game.port() + 8) + "?c=h264&token=tk-u1001"));
        assertTrue(played().get(played().size() - 1).startsWith("start surface=null udp://127.0.0.1:"));

        // A press of A and a release of Enter: each line carries the key's code, then 3 for a
        // press or 4 for a release.
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        List<String> lines = played();
        assertEquals(List.of("keyboard 4 3 0", "keyboard 40 4 0"), lines.subList(lines.size() - 2, lines.size()));
    }

    /** Picking the HD quality in the in-game settings sends the new video properties to the player. */
    @Test
    public void settingChangeIsSentToThePlayer() throws Exception {
        GamePlayActivity play = openPlay();
        // The settings panel is a view in the play screen, while its more-settings entry opens an
        // AlertDialog.
        View panel = play.menuController.settingsPanel;
        panel.findViewById(R.id.id_more_setting).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.id_change_screen).performClick();
        // Choosing HD sends one videoProp line with the 1920x1080 size given at surface change and
        // stores quality_flag 2 in preferences.
        settings.findViewById(R.id.tv_hd_quality).performClick();

        assertEquals("videoProp 5 1920 1080 60 1 1", played().get(played().size() - 1));
        assertEquals(2, play.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getInt("quality_flag", 0));
    }

    /** The soft keyboard opens from its toggle and types a capital letter: shift around the key. */
    @Test
    public void softKeyboardTypesText() throws Exception {
        GamePlayActivity play = openPlay();
        // The toggle shows the soft keyboard, with its number row visible.
        play.findViewById(R.id.id_keyboard).performClick();
        View keyQ = play.virtualKeyboard.numberRow.keyQ;
        assertEquals(View.VISIBLE, play.virtualKeyboard.numberRow.rootView.getVisibility());
        play.virtualKeyboard.numberRow.iconView.performClick(); // caps
        // After caps the Q key reads as a capital. Tapping it wraps the key's press and release
        // between a press and release of the shift code, four lines in all.
        assertEquals("Q", ((TextView) keyQ).getText().toString());
        // Touch events go straight to the key view; a down at time 0 and an up at 10 ms make one
        // tap.
        keyQ.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        keyQ.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));

        List<String> lines = played();
        assertEquals(List.of("keyboard 225 3 0", "keyboard 20 3 0", "keyboard 20 4 0", "keyboard 225 4 0"),
                lines.subList(lines.size() - 4, lines.size()));
    }

    /**
     * Idle for a period less than the limit: the stop countdown; keeping on restarts the count, the
     * limit stops the game: close game reaches the stand-in, and the played time shows.
     */
    @Test
    public void idleCountdownThenStop() throws Exception {
        GamePlayActivity play = startPlay(pc());
        // Delayed tasks on the paused main looper run only as the test moves its clock, so idleFor
        // passes through minutes of idleness at once.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMinutes(4)); // checked every minute; a non-member is stopped at 5 idle minutes
        // After 4 idle minutes the stop dialog is already up, one minute before the stop.
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(stop.isShowing());
        looper.idleFor(Duration.ofSeconds(1));
        // One second later the confirm button shows stop_game with 59, the seconds left in that
        // last minute.
        assertEquals(play.getString(R.string.stop_game, 59), ((TextView) stop.findViewById(R.id.id_confirm)).getText().toString());
        stop.findViewById(R.id.tv_cancel).performClick(); // keep playing
        // Cancelling restarts the count: 4 more minutes do not stop the game, but the fifth one
        // does.
        looper.idleFor(Duration.ofMinutes(4));
        assertFalse(play.idleExited);
        looper.idleFor(Duration.ofMinutes(1));
        assertTrue(play.idleExited);
        // The last command the player got is stop.
        assertEquals("stop", played().get(played().size() - 1));
        // the played-time dialog follows the stand-in's duration push (it may come while the clock still runs)
        waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("\n你本次玩了 "));
        // Once the game has ended, the presenter's user state is back at 0.
        assertEquals(0, GameStartPresenter.instance.userStateBean.userState);
    }

    /** Quitting sends close game; the played-time dialog follows, and its feedback entry submits a rated feedback. */
    @Test
    public void quitThenFeedback() throws Exception {
        GamePlayActivity play = startPlay(pc());
        // id_stop_connect opens the quit confirmation; its positive button sends close game.
        play.menuController.settingsPanel.findViewById(R.id.id_stop_connect).performClick();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The played-time dialog takes the quit dialog's place once the game's duration comes
        // back.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != quit);
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ended).getTitle().toString().startsWith("\n你本次玩了 "));
        shadowOf(Looper.getMainLooper()).idle();
        ended.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // feedback
        // The feedback sheet is a plain dialog, so it is read through ShadowDialog rather than
        // ShadowAlertDialog.
        GamePlayFeedbackDialog sheet = (GamePlayFeedbackDialog) ShadowDialog.getLatestDialog();
        // Choosing satisfied loads its tags. With two listed, the first is picked, and the sent
        // feedback carries type 1 and kind 2.
        sheet.findViewById(R.id.ll_satisfy).performClick();
        ViewGroup tags = (ViewGroup) sheet.findViewById(R.id.id_feedback_layout);
        waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        sheet.findViewById(R.id.id_submit_feedback).performClick();
        waitFor(() -> server.data.getAsJsonArray("feedbacks").size() == 1);
        assertEquals(1, server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject().getAsJsonArray("type_list").get(0).getAsInt());
        assertEquals(2, server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("kind").getAsInt());
    }

    /** Opens the in-game settings on the storage panel and returns its archive list, laid out. */
    static RecyclerView storage(GamePlayActivity play) {
        play.menuController.settingsPanel.findViewById(R.id.id_more_setting).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_storage_manage).performClick();
        RecyclerView list = play.menuController.storageLayout.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out so view holders exist for findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 960, 400);
        return list;
    }

    /** The storage panel lists the user's archives of the game; loading one loads the game on it. */
    @Test
    public void archiveIsListedAndLoaded() throws Exception {
        GameBean game = new GameBean();
        // The storage panel lists archives for this game: two, the first titled Lap 3, night
        // track.
        game.gameID = 11;
        game.gameName = "Star Racer";
        game.poolId = "pc-1";
        GamePlayActivity play = startPlay(game);
        RecyclerView list = storage(play);
        GameStorageManageLayout.VH first = (GameStorageManageLayout.VH) list.findViewHolderForAdapterPosition(0);
        assertEquals("Lap 3, night track", first.itemBinding.titleText.getText().toString());
        first.itemBinding.loadButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Loading counts as done once the menu's launch state names archive 701, the one loaded
        // from the first row.
        waitFor(() -> play.menuController.launchState != null && play.menuController.launchState.archiveId == 701);

        // the archive played now is marked in the list
        first = (GameStorageManageLayout.VH) storage(play).findViewHolderForAdapterPosition(0);
        // Reopening the panel rebuilds the rows, and the first now shows the loaded label in place
        // of its load button.
        assertEquals(View.VISIBLE, first.itemBinding.loadLabel.getVisibility());
        assertEquals(View.GONE, first.itemBinding.loadButton.getVisibility());
    }

    /** A member sets on-hook in the settings: the stand-in's answer stops the stream and says so. */
    @Test
    public void onHookIsAnswered() throws Exception {
        // vip_level 1 together with expired false makes the server report an active membership for
        // the user.
        server.data.getAsJsonObject("user").getAsJsonObject("vip_info").addProperty("vip_level", 1);
        server.data.getAsJsonObject("user").getAsJsonObject("vip_info").addProperty("expired", false);
        GlobalConfig.getInstance().audioMode = 1; // as the mine tab leaves it for a member
        // Shortens GameServer's step from tearDown's 10 000 ms, so the remaining time is pushed in
        // time for the wait below.
        GameServer.remainStepMillis = 200;
        GamePlayActivity play = startPlay(pc());
        waitFor(() -> play.menuController.remainingTime > 0); // checked against the on-hook time
        play.menuController.settingsPanel.findViewById(R.id.id_more_setting).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.id_on_hook).performClick();
        settings.findViewById(R.id.tv_custom_adjust).performClick(); // the 30 minutes checked
        // The settings dialog is replaced by the on-hook notice, hangUpStatus becomes 1, and the
        // player is sent stop.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != settings);
        assertEquals("当前处于挂机中,点击“回到游戏”，可取消挂机", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, GameStartPresenter.instance.hangUpStatus);
        assertEquals("stop", played().get(played().size() - 1));
    }

    /** The user's time runs out while playing: the stand-in ends the game, and the time-out dialog tells the played time. */
    @Test
    public void timeOutEndsTheGame() throws Exception {
        // A 100 ms step makes the time-out reach the client quickly once dur_num is set to 0
        // below.
        GameServer.remainStepMillis = 100;
        GamePlayActivity play = startPlay(pc());
        // Emptying the user's duration on the server after the start makes the game end mid-play.
        server.data.getAsJsonObject("user").getAsJsonObject("duration").addProperty("dur_num", 0);
        // The time-out title begins with remain_time_over and also carries the played time.
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith(play.getString(R.string.remain_time_over)));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(end).getTitle().toString().contains("\n你本次玩了 "));
        assertEquals(0, GameStartPresenter.instance.userStateBean.userState);
        shadowOf(Looper.getMainLooper()).idle();
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button finishes the play screen.
        assertTrue(play.isFinishing());
    }

    /**
     * Button A and the left stick of an attached gamepad (device 7) reach the player. Robolectric's
     * events carry no device (its InputEvent.getDevice() answers only a device set on the shadow),
     * so the device is set on them as the system would.
     */
    @Test
    public void attachedGamepadReachesThePlayer() throws Exception {
        GamePlayActivity play = startPlay(pc());
        // Registers device 7 with the input manager as an external gamepad and joystick whose X
        // and Y axes range from -1 to 1, so its events reach the player as pad input.
        InputDevice pad = new InputDevice.Builder().setId(7).setName("Pad").setExternal(true)
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f)
                .addMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f).build();
        shadowOf((InputManager) play.getSystemService(Context.INPUT_SERVICE)).addInputDevice(pad);
        // The deviceId argument is 7 and the source is SOURCE_GAMEPAD, matching the registered
        // pad.
        KeyEvent buttonA = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords axes = new MotionEvent.PointerCoords();
        axes.setAxisValue(MotionEvent.AXIS_X, 0.5f);
        axes.setAxisValue(MotionEvent.AXIS_Y, -1f);
        // One pointer with X at 0.5 and Y at -1, from device 7 with the joystick source.
        MotionEvent stick = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{pointer},
                new MotionEvent.PointerCoords[]{axes}, 0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        ((ShadowInputEvent) Shadow.extract(buttonA)).setDevice(pad);
        ((ShadowInputEvent) Shadow.extract(stick)).setDevice(pad);
        play.dispatchKeyEvent(buttonA);
        play.dispatchGenericMotionEvent(stick);

        List<String> lines = played();
        // Both lines keep A's 4096, so the stick line carries the held button along with the axis
        // values 16383 and 32766.
        assertEquals(List.of("controller 1 0 1 4096 0 0 0 0 0 0 0", "controller 1 0 1 4096 0 0 16383 32766 0 0 0"),
                lines.subList(lines.size() - 2, lines.size()));
    }

    /** Time used up (2), account taken back (3) and minor protection (4) are the start flow's; other ends show the played time here. */
    @Test
    public void durationEndReasons() {
        GamePlayActivity play = openPlay();
        SocketGameDurationModel end = new SocketGameDurationModel();
        end.data = new SocketGameDurationModel.SocketGameDurationBean();
        end.data.gameDuration = 125;
        end.data.stopReason = SocketGameDurationModel.NO_TIME_STOP;
        // Posting on the default EventBus reaches the screen directly, so openPlay is enough and
        // no start flow is needed.
        EventBus.getDefault().post(end);
        AlertDialog noTime = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(noTime).getTitle().toString().startsWith(play.getString(R.string.remain_time_over)));

        // The same model is posted again with another reason; each post shows a new dialog, read
        // as the latest one.
        end.data.stopReason = SocketGameDurationModel.USER_STOP;
        EventBus.getDefault().post(end);
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        // The title is a newline, the played-time prefix and gameDuration 125 formatted by
        // AppUtils.formatSeconds.
        assertEquals("\n你本次玩了 " + AppUtils.formatSeconds(125), shadowOf(ended).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(play.isFinishing());
    }
}
