/*
 * Robolectric tests that drive KeymapPresenter against a local ApiServer. A keyboard key map and a
 * gamepad layout are loaded onto a RelativeLayout overlay and touched to check the codes sent.
 * They are then edited through the key dialogs, saved with the API client and loaded again. A
 * third test checks the add-key panel's two Enter keys. Static editor flags set by a test are
 * cleared in tearDown so they do not carry into the next test.
 */
package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.http.model.PostKeyboardModel;
import com.calnelor.zennorio.widget.ControllerGameHandleTextView;
import com.calnelor.zennorio.widget.GameKeyBoardTextView;
import com.calnelor.zennorio.widget.RockerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.ApiError;
import com.calnelor.zennorio.widget.handlerocker.VirtualHandleController;

/**
 * A game's key map against the API stand-in: loaded onto the screen, its keys reach the player,
 * edited in the key dialogs, saved, and loaded again as edited.
 */
@RunWith(RobolectricTestRunner.class)
public class KeymapPresenterTest {

    ApiServer server;
    Activity activity;
    RelativeLayout overlay;
    /**
     * Log of key and button events from the builders' callbacks, as "code down" and "code up"
     * strings in arrival order.
     */
    final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // A server is started for each test and stopped in tearDown, so nothing saved by one test
        // is stored on the next test's server.
        server = StartApp.startServer();
        // Stores the token and user code under the keys the API client reads, so requests go out
        // as u1001. commit writes them before the first request is made.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        overlay = new RelativeLayout(activity);
        // child 0 of the overlay stays (the video view on the game screen)
        overlay.addView(new View(activity));
        activity.setContentView(overlay);
    }

    @After
    public void tearDown() {
        // These static flags make a click open an editor instead of sending input. The tests set
        // them, so they are reset here.
        KeymapDialogManager.isKeymapShowing = false;
        KeyboardPanel.isShown = false;
        server.stop();
    }

    /**
     * Builds a new presenter on the shared overlay, with key events recorded into sent. It
     * requests game 11's keyboard map and waits until the builder holds the loaded list.
     */
    KeymapPresenter load() {
        KeymapPresenter presenter = new KeymapPresenter();
        presenter.keymapState = new KeymapState();
        presenter.overlayLayout = overlay;
        presenter.keyboardPresenter = new KeyBoardViewBuilder(activity, (down, code) -> sent.add(code + (down ? " down" : " up")), overlay, presenter);
        presenter.loadKeyboardKeymap(11, false);
        // The map arrives asynchronously, so the test polls until keyBoardListBean is set.
        waitFor(() -> presenter.keyboardPresenter.keyBoardListBean != null);
        return presenter;
    }

    /**
     * Finds a key view by its label. It returns null when no key shows that label, which the tests
     * use to confirm a deletion.
     */
    GameKeyBoardTextView key(String text) {
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View child = overlay.getChildAt(i);
            if (child instanceof GameKeyBoardTextView && text.equals(((GameKeyBoardTextView) child).getText().toString())) {
                return (GameKeyBoardTextView) child;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        StartApp.waitFor(100, condition);
    }

    @Test
    public void aKeyMapIsEditedSavedAndLoadedAgain() {
        KeymapPresenter presenter = load();
        // two keys, the left mouse button and a WASD rocker over the kept child
        assertEquals(5, overlay.getChildCount());
        assertTrue(overlay.getChildAt(4) instanceof RockerView);
        GameKeyBoardTextView space = key("Space");
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at local (5, 5) send the Space key's code 44 pressed and
        // then released.
        space.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("[44 down, 44 up]", sent.toString());

        // in the editor: Space becomes a lock key, Shift is deleted
        KeymapDialogManager.isKeymapShowing = true;
        // With isKeymapShowing set, clicking the key opens its edit dialog instead of sending
        // input.
        space.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Switches the key's press type to lock, then closes the dialog with its back button.
        dialog.findViewById(R.id.id_press_lock).performClick();
        dialog.findViewById(R.id.id_back).performClick();
        key("Shift").performClick();
        // Deleting in Shift's dialog removes its view from the overlay, so key("Shift") now
        // returns null.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_delete_keyboard).performClick();
        assertEquals(null, key("Shift"));

        // saved as the game screen saves it
        KeyBoardViewBuilder builder = presenter.keyboardPresenter;
        // The request carries the builder's live list, which holds the edits made above.
        PostKeyboardModel model = new PostKeyboardModel();
        model.gameId = 11;
        model.listBean = builder.keyBoardListBean;
        ApiClient.ApiClientHolder.instance.getService().saveKeyboard(model).enqueue(new SaveKeyboardCallback(builder));
        // Waits until the server's stored data has a keymap under the key "11".
        waitFor(() -> server.data.getAsJsonObject("keymaps").has("11"));
        KeymapDialogManager.isKeymapShowing = false;

        // The reload uses a new presenter on the same overlay. The server now returns the saved
        // map, which holds only Space, marked as a lock key.
        KeyBoardModel.KeyBoardListBean reloaded = load().keyboardPresenter.keyBoardListBean;
        assertEquals(1, reloaded.textKeyList.size());
        assertEquals("Space", reloaded.textKeyList.get(0).text);
        assertEquals(KeyBoardModel.KeyBoardBaseBean.LOCK_CLICK_TYPE, reloaded.textKeyList.get(0).typePress);
        assertEquals(null, key("Shift"));
    }

    /** The add-key panel's main Enter key adds the main Enter code, the keypad's its own. */
    @Test
    public void theAddKeyPanelTellsTheTwoEnterKeysApart() {
        // Collects every scan code the panel passes to onKeyboardInput, in click order.
        List<Integer> codes = new ArrayList<>();
        HandleInputListener listener = new HandleInputListener() {
            @Override
            public void onKeyboardInput(KeyBoardModel.KeyBoardBaseBean keyboardBean) {
                codes.addAll(((KeyBoardModel.KeyBoardTextBean) keyboardBean).scanCodeArray);
            }

            @Override
            public void onHandleInput(HandleModel.HandleBaseBean handleBaseBean) {
            }
        };
        // The main Enter's id comes from com.example.core's R class and the keypad Enter's from
        // the app's R class, so the test can click both.
        View panel = new KeyboardPanel2(activity, listener).createView(overlay);
        panel.findViewById(com.example.core.R.id.id_enter).performClick();
        panel.findViewById(R.id.id_kp_enter).performClick();
        // The main Enter gives 40 and the keypad Enter gives 88, in the order they were clicked.
        assertEquals(List.of(40, 88), codes);
    }

    /** The game screen's side: draws what the presenter loads, as the screen does. */
    class Screen implements HandleCallback {
        /**
         * received doubles as the signal that waitFor polls for.
         */
        KeymapPresenter presenter;
        HandleModel.HandleBean received;

        /**
         * Passes the bean to the handle builder for game 11, as the game screen would, so the
         * layout is drawn on the overlay.
         */
        public void onHandleReceived(HandleModel.HandleBean bean) {
            received = bean;
            presenter.handlePresenter.setHandleData(11, bean);
        }

        /**
         * The remaining callbacks are left empty because the test checks none of them.
         */
        public void onStatusChanged(int bindSuccess, ApiError error) {
        }

        public void onComplete() {
        }

        public void showControllerConfig(HandleKeyboardControllerBean bean, int dismissMode) {
        }

        public void onControllerSaved(boolean saved, int controllerId) {
        }
    }

    /**
     * Same search as key(), but over gamepad button views.
     */
    ControllerGameHandleTextView pad(String text) {
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View child = overlay.getChildAt(i);
            if (child instanceof ControllerGameHandleTextView && text.equals(((ControllerGameHandleTextView) child).getText().toString())) {
                return (ControllerGameHandleTextView) child;
            }
        }
        return null;
    }

    @Test
    public void aGamepadLayoutIsEditedSavedAndLoadedAgain() {
        Screen screen = new Screen();
        screen.presenter = new KeymapPresenter();
        screen.presenter.keymapState = new KeymapState();
        screen.presenter.overlayLayout = overlay;
        // Attaching the Screen routes loaded layouts to onHandleReceived.
        screen.presenter.attachView(screen);
        // Gamepad button events go to sent like key events; stick positions are ignored.
        HandleControllerListener pad = new HandleControllerListener() {
            public void onButtonState(boolean down, int code) {
                sent.add(code + (down ? " down" : " up"));
            }

            public void onJoystickPosition(float x, float y, int stick) {
            }
        };
        FrameLayout root = new FrameLayout(activity);
        // The VirtualHandleController gets its own FrameLayout root, separate from the overlay.
        HandleLayoutBuilder builder = new HandleLayoutBuilder(activity, pad, new VirtualHandleController(root, activity), overlay, screen.presenter);
        screen.presenter.handlePresenter = builder;
        // none saved for the game yet: the built-in layout
        screen.presenter.loadHandleKeymap(11);
        // Waits for the reply to the load, then draws game 11's built-in layout explicitly.
        waitFor(() -> screen.received != null);
        screen.presenter.loadDefaultHandleLayout(11);
        long now = SystemClock.uptimeMillis();
        pad("A").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad("A").dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Button A sends code 4096 pressed and then released.
        assertEquals("[4096 down, 4096 up]", sent.toString());

        // With KeyboardPanel.isShown set, clicking a pad button opens its edit dialog.
        KeyboardPanel.isShown = true;
        pad("Y").performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_delete_keyboard).performClick();
        assertEquals(null, pad("Y"));
        // Saves the builder's mainHandle, which no longer has Y, and waits until the server stores
        // it under "11".
        ApiClient.ApiClientHolder.instance.getService().saveHandpad(builder.mainHandle).enqueue(new CloneStateCallback(builder));
        waitFor(() -> server.data.getAsJsonObject("handpads").has("11"));

        // Clears the received bean, the builder's layout and the overlay views, so the checks
        // below can only pass on the reloaded layout.
        screen.received = null;
        builder.mainHandle = null;
        screen.presenter.removeOverlayViews();
        screen.presenter.loadHandleKeymap(11);
        waitFor(() -> screen.received != null);
        // The saved layout comes back with 11 buttons. Y stays gone and X is still drawn.
        assertEquals(11, screen.received.handleListBean.keyList.size());
        assertEquals(null, pad("Y"));
        assertTrue(pad("X") != null);
    }
}
