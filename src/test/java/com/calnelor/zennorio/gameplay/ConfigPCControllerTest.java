/*
 * Shows the controller panel in a plain AppCompatActivity and waits until the server's two configs
 * are listed. It then renames the second config through a chain of row more button, popup menu,
 * rename dialog and save. Each popup or dialog in the chain is fetched as the latest one
 * Robolectric recorded. The result is checked both in the list row and in the server's controllers
 * array.
 */
package com.calnelor.zennorio.gameplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * The cloud PC's controller panel against the API stand-in: the user's configs are listed and one
 * is renamed from its row menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPCControllerTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // Stores a logged-in user u1001 so the panel's requests carry a token.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every wait in this test goes through StartApp.waitFor with the limit fixed at 100.
     */
    static void waitFor(BooleanSupplier condition) {
        StartApp.waitFor(100, condition);
    }

    @Test
    public void aControllerIsRenamedFromItsRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The panel is given the activity and the root it is shown in; after show, the list is
        // read from the panel's view and fills in once the server answers.
        ConfigPCController panel = new ConfigPCController(activity, root);
        panel.show();
        RecyclerView list = panel.panelView.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only when it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 960, 400);
        // row 0 is the user's default config, row 1 the other one
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_name);
        assertEquals("Racing pad", name.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_more).performClick();
        // The row menu is a PopupWindow, so the test reaches it through the application shadow's
        // latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.id_reset_name).performClick();
        // The rename option opens an AlertDialog, taken as the latest one shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.id_input_keyboard_name)).setText("Drift pad");
        dialog.findViewById(R.id.id_save).performClick();

        // The row text changes only after the server's answer, so the test waits for it before
        // reading the server data.
        waitFor(() -> "Drift pad".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_name)).getText().toString()));
        // Index 1 of the server's array matches row 1 of the list.
        assertEquals("Drift pad", server.data.getAsJsonArray("controllers").get(1).getAsJsonObject().get("name").getAsString());
    }
}
