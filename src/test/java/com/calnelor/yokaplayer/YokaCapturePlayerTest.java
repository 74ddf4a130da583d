package com.calnelor.yokaplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YokaCapturePlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A player started on its view gets a key press and a captured mouse move through to the native player. */
    @Test
    public void startedPlayerSendsKeyAndMouseToNativePlayer() throws Exception {
        File record = tmp.newFile();
        System.setProperty("yokaplayer.record", record.getPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YokaCaptureGLSurfaceView view = new YokaCaptureGLSurfaceView(activity);
        YokaCapturePlayer player = new YokaCapturePlayer();
        view.setRender(player);
        view.setMouseSensitivity(2F);
        player.start("udp://127.0.0.1:8008?c=h264&token=t&cursor=1", null);
        // what the GL thread does once the surface exists (it gets none under Robolectric)
        player.onSurfaceCreated(view.getHolder());
        player.onSurfaceChanged(view.getHolder(), 1920, 1080);

        player.sendKeyboardEvent(4, true);
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 3, -2, 0);
        move.setSource(InputDevice.SOURCE_MOUSE_RELATIVE);
        view.onCapturedPointerEvent(move);
        view.onCapturedPointerEvent(move); // a steady move repeats the same delta

        assertEquals(Arrays.asList("init", "surfaceCreated", "surfaceChanged 1920 1080",
                "start surface=null udp://127.0.0.1:8008?c=h264&token=t", "keyboard 4 3 0", "mouseMove 6 -4", "mouseMove 6 -4"),
                Files.readAllLines(record.toPath()));
    }
}
