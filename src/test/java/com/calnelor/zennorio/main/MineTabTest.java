/*
 * Tests the mine tab inside MainActivity, and the screens it opens, against a local ApiServer
 * whose data the tests read and change. logIn signs the user in by writing token, code and id to
 * "cloud_game_pref", sometimes followed by a VisibilityState event; the mine page then loads the
 * profile and balances, which value reads from its data cells. The game and PC pages reuse the
 * same view ids, so view looks inside the MineFragment first. GlobalConfig.touchEnabled and
 * AppUtils.modelType are shared statics, and tearDown restores both. tearDown also destroys every
 * screen opened through opened.
 */
package com.calnelor.zennorio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.main.my.MineFragment;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.zennorio.shop.BackpackFragment;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.shop.ShopFragmentTest;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.zennorio.FragmentContainerActivity;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.activity.GlobalConfig;
import app.model.VisibilityState;
import app.util.AppUtils;

/** The mine tab against the API stand-in, and the mode switch it drives in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    ApiServer server;
    SharedPreferences prefs;
    MainActivity activity;
    ActivityController<MainActivity> controller;
    /** The screens a test opened from the pages. */
    final List<ActivityController<FragmentContainerActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = StartApp.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        // the system profile's game switch 0 offers the mode switch
        GlobalConfig.getInstance().touchEnabled = 0;
    }

    @After
    public void tearDown() {
        // its pages leave the event bus, once the replies to their calls are in
        StartApp.settle();
        // Tests that start through StartApp.launch leave controller null, so their activity is not
        // destroyed here.
        if (controller != null) controller.destroy();
        for (ActivityController<FragmentContainerActivity> screen : screens) screen.destroy();
        StartApp.destroyAll();
        server.stop();
        // Puts both statics back to the values other tests expect: game mode, and touchEnabled 1,
        // which hides the mode switch.
        AppUtils.modelType = 0;
        GlobalConfig.getInstance().touchEnabled = 1;
    }

    void logIn() {
        // Only the preferences are written. The pages pick up the sign-in when they next load or
        // when a VisibilityState event arrives.
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
    }

    /** Idles the main looper until the condition holds (the stand-in's replies come to it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The view of that id on the mine page when it is up (the other pages have views of the same ids), else on the screen. */
    View view(int id) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment mine = page instanceof GameModelFragment ? ((GameModelFragment) page).mineFragment : page;
            View found = mine instanceof MineFragment && mine.getView() != null ? mine.getView().findViewById(id) : null;
            if (found != null) return found;
        }
        return activity.findViewById(id);
    }

    /**
     * The id names a data cell on the mine page, and its text is in the child tv_data_value. For
     * example, the coins cell mv_recharge shows "120" after sign-in.
     */
    String value(int myDataShowView) {
        return ((TextView) view(myDataShowView).findViewById(R.id.tv_data_value)).getText().toString();
    }

    /** The page of the screen the activity started last (a FragmentContainerActivity), once up. */
    Fragment opened(Activity from) {
        // Needs an activity to have been started first. It builds the container from the last
        // started intent, records it for tearDown, and idles once so the fragment is attached
        // before the first one is taken.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<FragmentContainerActivity> screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void mineTabShowsTheUserOnceLoggedIn() throws Exception {
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        StartApp.settle(); // the home pages' loads are in before the mine tab replaces them
        view(R.id.my_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // signed out: the login prompt, no values
        assertEquals(View.VISIBLE, view(R.id.tv_login1).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_name).getVisibility());
        // While signed out, the data cells show "--".
        assertEquals("--", value(R.id.mv_recharge));

        // the signed-out calls are answered first (a 401 reply clears a login that came after it)
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // what the login does: the prefs, then the login event
        logIn();
        EventBus.getDefault().post(new VisibilityState(true));
        // The name appears only after the profile reply, so the test waits for it.
        await(() -> "Rio".contentEquals(((TextView) view(R.id.tv_name)).getText()));
        assertEquals(View.GONE, view(R.id.tv_login1).getVisibility());
        assertEquals("ID：u1001", ((TextView) view(R.id.tv_user_id)).getText().toString());
        assertEquals("120", value(R.id.mv_recharge));   // coins
        assertEquals("120", value(R.id.mv_shop));       // 7200 s of play time, in minutes
        // The mode switch is visible because setUp set touchEnabled to 0.
        assertEquals(View.VISIBLE, view(R.id.tv_switch2).getVisibility());
        // not a VIP: the card offers it
        assertEquals(View.VISIBLE, view(R.id.tv_start_vip).getVisibility());
    }

    @Test
    public void modeSwitchFromTheMineTabTurnsMainActivityToPcModeAndBack() throws Exception {
        logIn();
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        StartApp.settle();
        view(R.id.my_tab).performClick();
        await(() -> "Rio".contentEquals(((TextView) view(R.id.tv_name)).getText()));
        // the other tabs' chains of loads are answered first (FindFragment2 fails on a reply after it is removed)
        StartApp.settle();

        // the first switch only explains it
        view(R.id.tv_switch2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the explanation must leave modelType at 0; only the next click switches
        // modes.
        dialog.findViewById(R.id.tv_know).performClick();
        assertEquals(0, AppUtils.modelType);

        // The second click changes the mode at once, and one idle lets the relayout run.
        view(R.id.tv_switch2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppUtils.modelType);
        assertEquals(View.VISIBLE, view(R.id.main_bottom).getVisibility());
        assertEquals(View.GONE, view(R.id.main_content).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.vp_pc_model).getVisibility());

        // PC mode's mine page switches back to games
        view(R.id.tv_pc_mine_tab).performClick();
        await(() -> "Rio".contentEquals(((TextView) view(R.id.tv_name)).getText()));
        // On the PC-mode mine page, the switch is labelled with switch_game, to go back to game
        // mode.
        assertEquals(activity.getString(R.string.switch_game), ((TextView) view(R.id.tv_switch2)).getText().toString());
        StartApp.settle(); // the PC pages' loads are in before the switch removes them
        view(R.id.tv_switch2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppUtils.modelType);
        assertEquals(View.GONE, view(R.id.main_bottom).getVisibility());
        // Back in game mode, a GameModelFragment is attached again.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GameModelFragment));
    }

    @Test
    public void noModeSwitchWhenTheProfileTurnsItOff() {
        // touchEnabled 1 hides both mode-switch rows.
        GlobalConfig.getInstance().touchEnabled = 1;
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        StartApp.settle();
        view(R.id.my_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.tv_switch1).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_switch2).getVisibility());
    }

    /**
     * Signed in, from the mine tab: goods bought in the shop and a card used from its bag reach the
     * shop's and the mine page's balances through the game server's state refresh pushes.
     */
    @Test
    public void purchasesAndUsedCardsRefreshTheBalancesOverTheGameSocket() throws Exception {
        // Makes Robolectric's startActivity fail for activities not declared in the manifest, as
        // on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logIn();
        activity = (MainActivity) StartApp.launch(); // the splash's system profile connects the game socket
        StartApp.settle();
        view(R.id.my_tab).performClick();
        // Waits until the game socket session (GameStartPresenter.instance.authorized) is up and
        // the coins read 120. This must happen before buying, because the balances change only
        // through that socket's pushes.
        StartApp.waitFor(400, () -> GameStartPresenter.instance.authorized && "120".equals(value(R.id.mv_recharge)));
        view(R.id.mv_shop).performClick();
        ShopFragment shop = (ShopFragment) opened(activity);
        ShopFragmentTest.buyFirstGoods(shop, 1);
        ((CheckBox) shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.cb_buy_use)).setChecked(false);
        shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.tv_sure_pay).performClick();
        // The shop and the mine page must both reflect the purchase: 110 coins, down from 120, and
        // "2未使用" (two unused).
        await(() -> "110".contentEquals(shop.coinValueView.getText()) && "2未使用".contentEquals(shop.bagValueView.getText()));
        assertEquals("110", value(R.id.mv_recharge));
        assertEquals("2", value(R.id.mv_bag));

        // a time card used: one unused card left, an hour more to play
        shop.requireView().findViewById(R.id.v_bag_click).performClick();
        BackpackFragment bag = (BackpackFragment) opened(shop.requireActivity());
        // Waits for the bag's list to load both cards before using the first.
        await(() -> bag.presenter.adapter.getItemCount() == 2);
        ShopFragmentTest.useCard(bag, 0);
        // Using a time card leaves one card unused and raises play time from 120 to 180 minutes.
        await(() -> "1未使用".contentEquals(shop.bagValueView.getText()) && "180".equals(value(R.id.mv_shop)));
        assertEquals("1", value(R.id.mv_bag));
    }

    /** Signed in, the mine page shows the mini game where the start-up list places one there, and opens it; else none. */
    @Test
    public void theStartUpListsMiniGameOpensFromTheMinePage() throws Exception {
        // Strict activity checking again, because opening the mini game starts a screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logIn();
        activity = (MainActivity) StartApp.launch();
        StartApp.settle();
        view(R.id.my_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the server's default start-up list, the mini-game icon shows on the mine page.
        assertEquals(View.VISIBLE, view(R.id.iv_mini_game).getVisibility());
        view(R.id.iv_mini_game).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniGameFragment.class.getName(), opened.getStringExtra(FragmentContainerActivity.FRAGMENT_NAME));
        // Opening it leaves MiniGameMapUtils.CURRENT_ADV_TYPE set to "4".
        assertEquals("4", MiniGameMapUtils.CURRENT_ADV_TYPE);

        // placed on the home page only, the next start shows none here
        server.data.getAsJsonArray("tiny_games").get(0).getAsJsonObject().addProperty("places", 1);
        activity = (MainActivity) StartApp.launch();
        StartApp.settle();
        view(R.id.my_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.iv_mini_game).getVisibility());
    }
}
