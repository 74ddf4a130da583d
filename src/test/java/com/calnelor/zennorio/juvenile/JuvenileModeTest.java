/*
 * Exercises youth mode end to end with Robolectric: the settings row, JuvenileStateActivity,
 * SetPasswordActivity in its open, close and reset modes, CheckSumActivity's SMS step, and the
 * YouthInterceptor gate on game entry. Each test starts an ApiServer with a signed-in user (token,
 * code and phone in "cloud_game_pref"). It then compares the local flag GlobalConfig.frameRate (1
 * on, 0 off in these tests) with the status the server keeps under user.info.youth_protect_info.
 * Digits go into a SecurityCodeView one character at a time, and await idles the main looper until
 * the asynchronous replies have landed.
 */
package com.calnelor.zennorio.juvenile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.setting.SettingActivity;
import com.calnelor.zennorio.widget.SecurityCodeView;

import app.activity.GlobalConfig;
import app.game.start.YouthInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Youth mode: the password set to start it, checked to close it, reset after the SMS check. */
@RunWith(RobolectricTestRunner.class)
public class JuvenileModeTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").putString("user_phone", "13800000000").commit();
        // frameRate is a field on a shared singleton, so it is zeroed here. Otherwise a test that
        // left youth mode on would start the next test with it still on.
        GlobalConfig.getInstance().frameRate = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalConfig.getInstance().frameRate = 0;
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms each round, which is
     * about 5 seconds. It returns silently on timeout, so the assertions after it report the
     * failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Sets the hidden EditText to each character in turn, as single key presses would arrive. For
     * "1234" that is four setText calls: "1", "2", "3", "4". It then advances the main looper
     * clock by 60 ms, so tasks the view posts within that window run before the test checks the
     * result.
     */
    static void type(SecurityCodeView view, String code) {
        for (char c : code.toCharArray()) {
            view.editText.setText(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    /**
     * Builds and fully sets up the password screen from the intent the previous screen started, so
     * its mode is whatever that intent carries.
     */
    static SetPasswordActivity password(Intent intent) {
        return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }

    /**
     * Reads the server's copy of the youth-mode status. After each step it must agree with the
     * local frameRate flag.
     */
    int serverStatus() {
        return server.data.getAsJsonObject("user").getAsJsonObject("info").getAsJsonObject("youth_protect_info").get("status").getAsInt();
    }

    @Test
    public void passwordSetThenChecked() throws Exception {
        // the settings' youth row opens the state screen
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.calnelor.zennorio.R.id.id_juvenile_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(JuvenileStateActivity.class.getName(), next.getComponent().getClassName());
        JuvenileStateActivity state = Robolectric.buildActivity(JuvenileStateActivity.class, next).setup().get();
        // Forces data binding to apply now, so the status text is filled before it is read.
        state.binding.executePendingBindings();
        assertEquals("青少年模式未开启", state.binding.statusText.getText().toString());
        state.binding.toggleButton.performClick();
        SetPasswordActivity open = password(shadowOf(state).getNextStartedActivity());
        assertEquals(SetPasswordActivity.MODE_OPEN, open.mode);
        // The first four digits are the new password. The same four again confirm it.
        type(open.codeInputView, "1234");
        type(open.codeInputView, "1234");
        // The screen finishes only after the server accepts the request, so the test waits before
        // checking the flag and the server status.
        await(open::isFinishing);
        assertEquals(1, GlobalConfig.getInstance().frameRate);
        assertEquals(1, serverStatus());
        // the state screen reads the mode back
        state = Robolectric.buildActivity(JuvenileStateActivity.class).setup().get();
        state.binding.executePendingBindings();
        assertEquals("青少年模式已开启", state.binding.statusText.getText().toString());
        state.binding.toggleButton.performClick();
        SetPasswordActivity close = password(shadowOf(state).getNextStartedActivity());
        assertEquals(SetPasswordActivity.MODE_CLOSE, close.mode);

        // A wrong password clears the boxes and leaves youth mode on, both locally and on the
        // server.
        type(close.codeInputView, "4321");
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", close.codeInputView.getEditContent());
        assertEquals(1, serverStatus());
        type(close.codeInputView, "1234");
        await(close::isFinishing);
        assertEquals(0, GlobalConfig.getInstance().frameRate);
        assertEquals(0, serverStatus());
    }

    @Test
    public void confirmationMustMatch() {
        // Started with a raw "mode" extra of 1, instead of going through the state screen.
        SetPasswordActivity open = password(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra("mode", 1));
        type(open.codeInputView, "1234");
        // A second entry that differs from the first is refused with a mismatch toast. The tip
        // goes back to asking for a four-digit password, and youth mode stays off.
        type(open.codeInputView, "9999");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置4位数字密码", open.tipText.getText().toString());
        assertEquals(0, GlobalConfig.getInstance().frameRate);
    }

    @Test
    public void forgottenPasswordResetAfterSmsCheck() throws Exception {
        // Gives the server's user an existing youth password, so the reset has one to replace.
        server.data.getAsJsonObject("user").addProperty("youth_password", "x");
        CheckSumActivity check = Robolectric.buildActivity(CheckSumActivity.class).setup().get();
        // An all-zero code is refused by the server, and the screen stays open for another try.
        type(check.codeInputView, "000000");
        await(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // The correct code is read from the server's own data, so the test does not depend on its
        // value.
        type(check.codeInputView, server.data.get("sms_code").getAsString());
        await(check::isFinishing);
        // Passing the SMS check starts the password screen in reset mode.
        SetPasswordActivity reset = password(shadowOf(check).getNextStartedActivity());
        assertEquals(SetPasswordActivity.MODE_RESET, reset.mode);
        type(reset.codeInputView, "5678");
        type(reset.codeInputView, "5678");
        await(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The server keeps the password as produced by AppUtils.encodePassword, so the expected
        // value is encoded the same way.
        assertEquals(app.util.AppUtils.encodePassword("5678"), server.data.getAsJsonObject("user").get("youth_password").getAsString());
    }

    /** A pasted SMS code fills one box per digit. */
    @Test
    public void aPastedCodeFillsEveryBox() throws Exception {
        CheckSumActivity check = Robolectric.buildActivity(CheckSumActivity.class).setup().get();
        String code = server.data.get("sms_code").getAsString();
        // A single setText with the whole code models a paste, unlike type. The loop checks that
        // box i shows character i; for "123456", box 0 would show "1" and box 5 would show "6".
        check.codeInputView.editText.setText(code);
        for (int i = 0; i < code.length(); i++) {
            assertEquals(code.substring(i, i + 1), check.codeInputView.textViews[i].getText().toString());
        }
        // A complete pasted code is submitted as if it had been typed, so the screen finishes by
        // itself.
        await(check::isFinishing);
    }

    @Test
    public void gameEntryBlockedInYouthMode() {
        // A bare Activity is enough to host the interceptor's dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With youth mode off, the interceptor returns false and lets the game start.
        assertEquals(false, new YouthInterceptor().intercept(activity, null));
        GlobalConfig.getInstance().frameRate = 1;
        // With frameRate at 1, the interceptor returns true, which blocks entry, and shows a
        // dialog.
        assertTrue(new YouthInterceptor().intercept(activity, null));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.calnelor.zennorio.R.id.id_confirm).performClick();
        // Confirming the dialog starts a screen with a "mode" extra of 4. The default of 0 given
        // to getIntExtra makes a missing extra fail the check.
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("mode", 0));
    }
}
