/*
 * Runs the recharge screen against a local ApiServer whose JSON data the tests both seed and read
 * back. A logged-in user is written to cloud_game_pref, the user's cert record is written before
 * the screen opens, and the charge_orders array shows which orders reached the server. One test
 * pays with each pay way and finds orders made but nothing paid. The other finds an uncertified
 * user sent to certification before any order is made.
 */
package com.calnelor.zennorio.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.login.RealCertActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Recharge against the API stand-in: orders are made, payment never completes. */
@RunWith(RobolectricTestRunner.class)
public class ChargerActivityTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // The token and user code make the screen's requests run as user u1001; commit writes them
        // synchronously, so they are stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the cert record into the server data, opens the screen and waits until its two gear
     * options are laid out. certStatus goes into user_status and certSwitch into bms_status: (1,
     * 1) lets payment go ahead, while (0, 1) brings up the certification prompt.
     */
    ChargerActivity open(int certStatus, int certSwitch) throws InterruptedException {
        JsonObject cert = new JsonObject();
        cert.addProperty("user_status", certStatus);
        cert.addProperty("bms_status", certSwitch);
        server.data.getAsJsonObject("user").add("cert", cert);
        ChargerActivity charger = Robolectric.buildActivity(ChargerActivity.class).setup().get();
        await(() -> charger.gearLayout.getChildCount() == 2);
        return charger;
    }

    /**
     * Counts the orders the server has received so far.
     */
    int orders() {
        return server.data.getAsJsonArray("charge_orders").size();
    }

    @Test
    public void rechargeEndsUnpaidWithEitherPayWay() throws Exception {
        ChargerActivity charger = open(1, 1);
        // Picks the second gear; the order made from it carries 28 as charge_money.
        charger.gearLayout.getChildAt(1).performClick();
        charger.findViewById(R.id.tv_charger_pay).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // With the default pay way the attempt ends in the charger_failed toast, and the order
        // stays at status 0.
        assertEquals(charger.getString(R.string.charger_failed), ShadowToast.getTextOfLatestToast());
        JsonObject order = server.data.getAsJsonArray("charge_orders").get(0).getAsJsonObject();
        assertEquals(28, order.get("charge_money").getAsInt());
        assertEquals(0, order.get("status").getAsInt());

        // no WeChat app here: the request goes nowhere and nothing is paid
        ShadowToast.reset();
        // Toasts were cleared just before, so the null check at the end sees only what this
        // attempt shows. tv_pay_wechat switches to the other pay way.
        charger.findViewById(R.id.tv_pay_wechat).performClick();
        charger.findViewById(R.id.tv_charger_pay).performClick();
        // A second order proves the request still reached the server, although no payment follows.
        await(() -> orders() == 2);
        await(() -> false);
        assertNull(ShadowToast.getLatestToast());
        // After both attempts the user's coins read 120, so neither attempt credited anything.
        assertEquals(120, server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt());
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationFirst() throws Exception {
        ChargerActivity charger = open(0, 1);
        charger.findViewById(R.id.tv_charger_pay).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // tv_second is the prompt's button that starts certification; no order has been sent at
        // that point.
        prompt.findViewById(R.id.tv_second).performClick();
        Intent next = shadowOf(charger).getNextStartedActivity();
        assertEquals(RealCertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, orders());
    }
}
