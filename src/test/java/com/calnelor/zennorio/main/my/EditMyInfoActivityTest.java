/*
 * Tests the edit-profile screen against the ApiServer. Each row opens a dialog, read with
 * ShadowDialog.getLatestDialog, whose confirm button writes its value to the screen; save sends
 * the changes and then finishes the activity. setUp signs in as u1001 and sets GlobalConfig's
 * serverHost and channelId before building the activity, and the nickname view then starts as Rio.
 * The full test runs two rounds. The first is a cancelled photo and a nickname-only save. The
 * second uses a fresh activity, a photo file written at cameraPath, a trimmed nickname, a gender
 * and a birthday, and its saved fields are read back from server.data.
 */
package com.calnelor.zennorio.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.setting.AuthAccountActivityTest;

import app.activity.GlobalConfig;
import app.personal.comment.BirthdayPickerDialog;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/** Edit profile: a new avatar photo, nickname, gender and birthday, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivityTest {

    ApiServer server;
    EditMyInfoActivity activity;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE)
                .edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        // as the mine tab keeps the profile
        GlobalConfig.getInstance().serverHost = "Rio";
        GlobalConfig.getInstance().channelId = 1;
        activity = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps a row and returns the newest dialog, which assumes the tap shows its dialog
     * synchronously.
     */
    Dialog open(int row) {
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void editsAndSavesTheProfile() throws Exception {
        // Granting CAMERA lets take_photo launch the camera intent straight away instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a cancelled photo leaves no avatar to upload: the nickname is saved alone
        open(R.id.id_layout_avatar).findViewById(R.id.id_take_photo).performClick();
        // RESULT_CANCELED with null data leaves no avatar, so only the nickname is saved.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Dialog firstName = open(R.id.id_layout_nick_name);
        ((EditText) firstName.findViewById(R.id.et_input_name)).setText("Rio3");
        firstName.findViewById(R.id.tv_sure).performClick();
        activity.saveButton.performClick();
        AuthAccountActivityTest.await(() -> {
            // Each poll advances the main looper by 100 ms, so the delayed result display and
            // finish get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        assertEquals("Rio3", server.data.getAsJsonObject("user").getAsJsonObject("info").get("nick_name").getAsString());

        // A fresh activity starts the second round from the state the server now holds.
        activity = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        open(R.id.id_layout_avatar).findViewById(R.id.id_take_photo).performClick();
        // Three bytes written at cameraPath give the OK result an existing photo file to upload.
        try (FileOutputStream out = new FileOutputStream(activity.cameraPath)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);

        Dialog nickName = open(R.id.id_layout_nick_name);
        ((EditText) nickName.findViewById(R.id.et_input_name)).setText(" Rio2 ");
        nickName.findViewById(R.id.tv_sure).performClick();
        Dialog gender = open(R.id.id_layout_gender);
        gender.findViewById(R.id.fl_woman).performClick();
        gender.findViewById(R.id.tv_sure).performClick();
        BirthdayPickerDialog birthday = (BirthdayPickerDialog) open(R.id.id_layout_age);
        birthday.timePicker.yearView.setValue(1999);
        // setValue on a NumberPicker does not notify its listener, so onValueChange is called by
        // hand for the year and the month.
        birthday.timePicker.onValueChange(birthday.timePicker.yearView, 0, 1999);
        birthday.timePicker.monthView.setValue(3);
        birthday.timePicker.onValueChange(birthday.timePicker.monthView, 0, 3);
        birthday.timePicker.dayView.setValue(5);
        birthday.findViewById(R.id.tv_sure).performClick();
        // Month 3 and day 5 are shown zero-padded, as 1999-03-05.
        assertEquals("1999-03-05", activity.birthdayView.getText().toString());

        activity.saveButton.performClick();
        // the result shows after 1.5 s
        AuthAccountActivityTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject info = server.data.getAsJsonObject("user").getAsJsonObject("info");
        assertEquals("Rio2", info.get("nick_name").getAsString());
        // Choosing fl_woman is stored as gender 2.
        assertEquals(2, info.get("gender").getAsInt());
        assertEquals("1999-03-05", info.get("birthday").getAsString());
        // The uploaded photo's path is stored with a .jpg ending.
        assertTrue(info.get("avatar_path").getAsString().endsWith(".jpg"));
    }

    @Test
    public void refusesAnEmptyNicknameAndAnUnchangedSave() {
        // Saving with nothing changed shows the unchanged-profile toast.
        activity.saveButton.performClick();
        assertEquals("资料没有修改", ShadowToast.getTextOfLatestToast());
        Dialog nickName = open(R.id.id_layout_nick_name);
        ((EditText) nickName.findViewById(R.id.et_input_name)).setText("  ");
        // A nickname of only spaces is refused: the dialog stays open and the nickname view keeps
        // Rio.
        nickName.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(nickName.isShowing());
        assertEquals("Rio", activity.nickNameView.getText().toString());
    }
}
