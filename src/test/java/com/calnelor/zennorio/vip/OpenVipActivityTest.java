/*
 * Drives OpenVipActivity under Robolectric against the ApiServer started in setUp, signed in as
 * user u1001. pressOpen builds the screen, waits for the price section, sets the agreement box and
 * presses open. Each test then follows one branch: a confirmed purchase, a refusal without
 * agreement, a recharge offer when coins run short, and a VIP card used from the backpack.
 * Assertions read both the views and the server's JSON data, so the server's coin balance shows
 * whether a purchase happened.
 */
package com.calnelor.zennorio.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.calnelor.zennorio.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.shop.BackpackFragment;
import com.calnelor.zennorio.shop.ShopFragmentTest;
import com.calnelor.zennorio.window.GameStartPresenterTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import app.activity.GlobalConfig;

/** The VIP centre against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {

    ApiServer server;

    @Before
    public void setUp() {
        // Started before every test and stopped in tearDown, so each test works against the server
        // instance that startServer returned for it.
        server = StartApp.startServer();
        // commit() writes synchronously, so every activity built later in the test already reads
        // the stored token and user code.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
        // what the mine tab leaves: not a member, the coin balance, recharge open
        GlobalConfig.getInstance().audioMode = 2;
        GlobalConfig.getInstance().enabled = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the VIP centre with this balance, ticks the agreement or not and presses open. */
    OpenVipActivity pressOpen(int coins, boolean agree) throws InterruptedException {
        // retryCount is set before the activity is built, so the screen opens with this value
        // already in place.
        GlobalConfig.getInstance().retryCount = coins;
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // The price views are added to priceParent after the activity starts, so the checkbox and
        // the open button can only be found once it has children.
        await(() -> vip.binding.priceParent.getChildCount() > 0);
        ((CheckBox) vip.binding.priceParent.findViewById(R.id.cb_agree)).setChecked(agree);
        vip.binding.priceParent.findViewById(R.id.id_open_vip).performClick();
        return vip;
    }

    @Test
    public void buyingVipByCoinsShowsTheSuccessPageAndTheRecord() throws Exception {
        // 120 coins against a price of 100 is enough, so a confirm dialog appears instead of a
        // recharge offer.
        OpenVipActivity vip = pressOpen(120, true);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100", ((TextView) confirm.findViewById(R.id.id_vip_coins)).getText().toString());
        confirm.findViewById(R.id.id_confirm_buy).performClick();
        await(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent success = shadowOf(vip).getNextStartedActivity();
        assertEquals(OpenVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        // 120 − 100 = 20: the server took exactly the shown price, once.
        assertEquals(20, server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt());
        // audioMode, set to 2 in setUp, is expected to be 1 after the purchase.
        assertEquals(1, GlobalConfig.getInstance().audioMode);

        // The record list is hosted in a plain FragmentActivity, so the fragment loads its records
        // from the server on its own, apart from the VIP screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenVipRecordFragment records = new OpenVipRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        await(() -> records.recordPresenter.adapter.getItemCount() == 1);
        RecyclerView list = records.recordPresenter.recyclerView;
        // Measuring and laying out the RecyclerView binds its first row, so
        // findViewHolderForAdapterPosition(0) returns a holder rather than null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        OpenVipRecordHolder row = (OpenVipRecordHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("VIP 30 days", row.titleView.getText().toString());
        // The row's coin text carries the same 100 that was deducted above.
        assertEquals("消耗桃币:100", row.coinsView.getText().toString());
    }

    @Test
    public void withoutTheAgreementNothingIsBought() throws Exception {
        OpenVipActivity vip = pressOpen(120, false);
        // Without the tick, only the policy toast appears; a null latest dialog shows that no
        // confirm dialog was created in this test.
        assertEquals(vip.getString(R.string.please_read_and_agree_user_policy), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notEnoughCoinsOffersTheRechargeScreen() throws Exception {
        // 50 coins is below the 100 price, so confirming produces a second dialog that offers
        // recharge instead of buying.
        OpenVipActivity vip = pressOpen(50, true);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_confirm_buy).performClick();
        AlertDialog noCoins = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> true);
        noCoins.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ChargerActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // The balance is still 120, so the refused attempt charged nothing.
        assertEquals(120, server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt());
    }

    /** A VIP card used from the backpack: the game server's VIP state push shows the member state in the open VIP centre. */
    @Test
    public void aVipCardUsedShowsTheMemberStateInTheVipCentre() throws Exception {
        // The card is added beside the item already in the backpack, which is why the backpack
        // waits for two entries and uses index 1.
        GameStartPresenterTest.addCard(server, "VIP 7 days", 4, "{\"period\":7}");
        // The VIP state push that this test expects arrives over the game server connection that
        // connect waits for.
        GameStartPresenterTest.connect(server);
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // openTipLayout is visible before the card is used; its switch to GONE is the change the
        // push causes.
        assertEquals(View.VISIBLE, vip.binding.openTipLayout.getVisibility());

        BackpackFragment bag = StartApp.open(new BackpackFragment());
        await(() -> bag.presenter.adapter.getItemCount() == 2);
        ShopFragmentTest.useCard(bag, 1);
        await(() -> vip.binding.openTipLayout.getVisibility() == View.GONE);
        assertEquals(1, GlobalConfig.getInstance().audioMode);
    }
}
