package com.calnelor.zennorio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    ApiServer server = StartApp.startServer();

    @After
    public void destroy() {
        StartApp.destroyAll();
        server.stop();
    }

    @Test
    public void appStartsAndLauncherComesUp() {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof MainActivity);
        assertSame(activity.getApplication(), ZennoRioApplication.instance);
        assertNotNull(AppContextHolder.appContext);
        assertNotNull(activity.findViewById(R.id.main_content));
    }
}
