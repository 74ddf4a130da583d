/*
 * Drives the JavaScript bridge handlers of the invite and mini-game pages with hand-built JSON
 * messages and checks what each message does to the UI, against a local ApiServer. Each fragment
 * is added to its own bare FragmentActivity so its web view loads a page from the server. A
 * handler wrapping that fragment is then fed messages built by call. Popups are posted to the main
 * looper and appear only after it is idled, while activity starts and finishing can be checked at
 * once on the host.
 */
package com.calnelor.zennorio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.invite.InviteFragment;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.shop.BackpackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.invite.InviteJsHandler;
import app.minigame.MiniGameBridgeHandler;

/** The JS bridge handlers of the invite and mini-game pages. */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

    /**
     * Started anew before each test and stopped after it; the pages load from its base URL.
     */
    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a bridge message; param is spliced in raw, so it must already be JSON object text,
     * e.g. call("gotoBag", "{}") gives {"method":"gotoBag","param":{}}.
     */
    static String call(String method, String param) {
        return "{\"method\":\"" + method + "\",\"param\":" + param + "}";
    }

    @Test
    public void inviteAndMiniGameHandlersActOnTheirMessages() {
        // invite page: the invite data opens the share popup, gotoBag the backpack
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InviteFragment invite = new InviteFragment();
        // commitNow runs the fragment's lifecycle immediately, so its web view exists and has been
        // told its URL before the next assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, invite).commitNow();
        assertEquals(server.baseUrl() + "web/invite", shadowOf(invite.webView).getLastLoadedUrl());
        InviteJsHandler inviteHandler = new InviteJsHandler(invite);
        // The reply callback does nothing; only the side effects of each message are checked.
        inviteHandler.handler(call("getInviteData", "{\"share_title\":\"Join\",\"invite_url\":\"http://127.0.0.1/i\"}"), data -> { });
        // The share popup is shown through the main looper, so isShowing is only true after the
        // looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(invite.eventHandler.isShowing());
        assertEquals("Join", invite.eventHandler.shareBean.shareTitle);
        inviteHandler.handler(call("gotoBag", "{}"), data -> { });
        // The intent started by gotoBag names the backpack fragment in its fragment_name extra.
        assertEquals(BackpackFragment.class.getName(), shadowOf(host).getNextStartedActivity().getStringExtra("fragment_name"));

        // mini game: share, recharge, close
        MiniGameModel.MiniGameBean game = new MiniGameModel.MiniGameBean();
        // The fragment loads whatever URL its bean carries; the bean goes in as a serializable
        // argument under mini_game.
        game.miniGameUrl = server.baseUrl() + "web/minigame";
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("mini_game", game);
        MiniGameFragment mini = new MiniGameFragment();
        mini.setArguments(args);
        // A second host keeps the started intents and the finishing checked below apart from the
        // invite host.
        FragmentActivity gameHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        gameHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        assertEquals(game.miniGameUrl, shadowOf(mini.webView).getLastLoadedUrl());
        MiniGameBridgeHandler miniHandler = new MiniGameBridgeHandler(mini);
        miniHandler.handler(call("openShareView", "{\"share_title\":\"Beat me\",\"share_img\":\"\"}"), data -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mini.miniGameHelper.isShowing());
        miniHandler.handler(call("gotoRecharge", "{}"), data -> { });
        assertEquals(ChargerActivity.class.getName(), shadowOf(gameHost).getNextStartedActivity().getComponent().getClassName());
        miniHandler.handler(call("closeGameView", "{}"), data -> { });
        // closeGameView shows up as the host activity finishing.
        assertTrue(gameHost.isFinishing());
    }
}
