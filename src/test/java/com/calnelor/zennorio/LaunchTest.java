/*
 * Launches the whole app through StartApp against the local API server. It checks that the splash
 * ran the player's global init and that the launch flow ends on MainActivity, with the application
 * and context holders set. The server starts as each test instance is built, and destroy tears
 * down the launched activities before stopping it.
 */
package com.calnelor.zennorio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A field initializer runs for each new test instance, so every test gets its own server.
     */
    ApiServer server = StartApp.startServer();

    @After
    public void destroy() {
        // destroyAll comes first so replies still in flight arrive while the server is up and the
        // pages are alive.
        StartApp.destroyAll();
        server.stop();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appStartsAndLauncherComesUp() throws Exception {
        File record = tmp.newFile();
        System.setProperty("yokaplayer.record", record.getPath());
        Activity activity = StartApp.launch();
        // the splash ran the player's global init, its log under the app's files (no user signed in: code 000000)
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // For a run on a given day in yyyyMMdd form, the matching line ends in files/2.2.1_
        // followed by that day, _000000 and _video.log.
        assertTrue(Files.readAllLines(record.toPath()).stream().anyMatch(line -> line.matches("globalInit /.+/files/2\\.2\\.1_" + day + "_000000_video\\.log")));
        assertTrue(activity instanceof MainActivity);
        assertSame(activity.getApplication(), ZennoRioApplication.instance);
        assertNotNull(AppContextHolder.appContext);
        assertNotNull(activity.findViewById(R.id.main_content));
    }
}
