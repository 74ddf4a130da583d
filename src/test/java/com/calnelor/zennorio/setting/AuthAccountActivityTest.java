/*
 * Reaches AuthAccountActivity the way a user does: it clicks the account row in SettingActivity
 * and builds the activity from the intent that click started. It then checks the masked phone, the
 * tvWechatBindingStatus name loaded from the server and the unbound QQ status. Cancellation opens
 * from the screen's last row into FragmentContainerActivity. Its confirm button goes on to
 * LogoutCheckActivity, or shows a toast and starts nothing when GameStartPresenter's shared
 * userStateBean marks a game as starting. tearDown clears that shared state.
 */
package com.calnelor.zennorio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.login.LogoutCheckActivity;
import com.calnelor.zennorio.socket.response.SocketUserStateModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screen from the settings: the bind list, and account cancellation's first step. */
@RunWith(RobolectricTestRunner.class)
public class AuthAccountActivityTest {

    ApiServer server;
    AuthAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StartApp.startServer();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        // user_phone feeds the bindingNameText check, which expects the middle four digits
        // replaced by asterisks.
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").putString("user_phone", "13800000000").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.id_account_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        activity = Robolectric.buildActivity(AuthAccountActivity.class, next).setup().get();
        // The bind list loads asynchronously. Waiting until tvWechatBindingStatus reads Rio means
        // every test starts with the list filled in.
        await(() -> activity.binding.tvWechatBindingStatus.getText().toString().equals("Rio"));
    }

    /**
     * Idles the main looper and sleeps 10 ms between checks, for up to 500 rounds (about five
     * seconds), so background replies can post their results. It returns quietly when time runs
     * out, which leaves the caller's assertions to report the failure. WaitTimeSelectActivityTest
     * reuses it.
     */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        // userStateBean lives on a singleton and is set by noCancellationWhileAGameStarts. Nulling
        // it keeps that game state out of later tests.
        GameStartPresenter.instance.userStateBean = null;
        server.stop();
    }

    @Test
    public void showsTheBindList() {
        activity.binding.executePendingBindings();
        assertEquals("138****0000", activity.binding.bindingNameText.getText().toString());
        assertEquals("Rio", activity.binding.tvWechatBindingStatus.getText().toString());
        // 未绑定 is the not-bound text shown for an account with no binding.
        assertEquals("未绑定", activity.binding.tvQqBindingStatus.getText().toString());
    }

    FragmentContainerActivity openCancellation() {
        activity.binding.lastItemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
    }

    @Test
    public void cancellationSendsTheCodeThenAsksForIt() throws Exception {
        FragmentContainerActivity page = openCancellation();
        page.findViewById(R.id.tv_confirm_logout).performClick();
        // Sending the code is a server call, so the test waits until the next activity is queued.
        // peek leaves it queued for the get call that checks it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LogoutCheckActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCancellationWhileAGameStarts() {
        GameStartPresenter.instance.userStateBean = new SocketUserStateModel.SocketUserStateBean();
        // With userState set to 3, the confirm click is expected to be refused before any request
        // is made.
        GameStartPresenter.instance.userStateBean.userState = 3;
        FragmentContainerActivity page = openCancellation();
        page.findViewById(R.id.tv_confirm_logout).performClick();
        // The toast reads that an account cannot be cancelled during a game. Because the refusal
        // happens without a server call, no await is needed and no activity is started.
        assertEquals("游戏中不能注销账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
