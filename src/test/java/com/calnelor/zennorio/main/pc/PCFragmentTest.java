/*
 * Exercises PCFragment, the cloud PC page inside MainActivity, against the local ApiServer and its
 * game socket server. setUp signs the user in, clears the ISP held by ISPCodeHelper and sets
 * AppUtils.modelType to 1; open() then turns on CloudPCHelper's load flag, builds MainActivity and
 * picks the PCFragment out of its fragments. connectAndPing waits until the pings have sorted the
 * PCs into tiers, then points EventTracker at the game port so the socket authorizes and reports
 * user state and queue lengths, and only after that is currentPc set. GameWindowManager,
 * GameStartPresenter.instance and the other statics live for the whole process, so tearDown puts
 * them back to idle values.
 */
package com.calnelor.zennorio.main.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnelor.stub.ApiServer;
import com.calnelor.stub.GameServer;
import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.socket.message.MsgDataBean;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.zennorio.socket.response.SocketUserStateModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.activity.GlobalConfig;
import app.analytics.EventTracker;
import app.game.start.GameWindowManager;
import app.util.AppUtils;

/** The cloud PC page in PC mode against both stand-ins: banners, ISP, PC list, pings, smart pick. */
@RunWith(RobolectricTestRunner.class)
public class PCFragmentTest {

    ApiServer server;
    ActivityController<MainActivity> controller;
    PCFragment fragment;

    @Before
    public void setUp() {
        // With checkActivities on, starting an activity that the manifest doesn't declare throws,
        // so a wrong target fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").putLong("user_id", 1001L).commit();
        // Cleared so no ISP chosen in an earlier test carries over into this one.
        ISPCodeHelper.INSTANCE.currentISPBean = null;
        AppUtils.modelType = 1;
    }

    /** Opens the main screen on its PC page. */
    void open() {
        // Set before the activity is built, because building runs the page's creation straight
        // away.
        CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // fragment stays null if MainActivity hosts no PCFragment, and every later use of it would
        // then throw.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof PCFragment) fragment = (PCFragment) page;
        }
    }

    @After
    public void tearDown() {
        StartApp.settle();
        controller.destroy();
        // the floating window and the presenter are the process's: the next test starts with them idle
        GameWindowManager.getInstance().gameBean = null;
        GameWindowManager.getInstance().status = 0;
        GameStartPresenter.instance.hangUpStatus = 2;
        GameStartPresenter.instance.userStateBean = null;
        AppUtils.modelType = 0;
        // Resets the server that connectAndPing set, so later tests start with no game socket
        // target.
        EventTracker.Holder.INSTANCE.setServer("", -1);
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) {
        // Every wait in this class shares the one bound passed to StartApp.waitFor.
        StartApp.waitFor(400, condition);
    }

    String text(int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException
        // before the page has a view.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Opens the page, whose pings measure the delays, and connects the game socket; it sends back the queue lengths. */
    void connectAndPing() {
        open();
        // the delays are measured: the machine's ping to the stand-in's nodes (on this machine)
        waitFor(() -> fragment.candidateList != null && !fragment.candidateList.isEmpty());
        // Every PC must have a ping by now, because candidateList is filled from the ping tiers.
        for (PCBean pc : fragment.pcList) {
            assertNotNull(pc.getMinPingTime());
        }
        GlobalConfig.getInstance().touchEnabled = 0; // the system profile's audit_switch
        // Cleared so the waits below can only pass on values set by this connection, not by an
        // earlier one.
        GameStartPresenter.instance.authorized = false;
        GameStartPresenter.instance.userStateBean = null;
        // Points EventTracker at the game server's port to connect the socket; the wait then needs
        // both the authorization and a user state reply.
        EventTracker.Holder.INSTANCE.setServer("127.0.0.1", server.game.port());
        waitFor(() -> GameStartPresenter.instance.authorized && GameStartPresenter.instance.userStateBean != null);
        waitFor(() -> fragment.currentPc != null); // after the auth, the queue lengths the socket pushes
    }

    @Test
    public void pcListWithTheSmartPick() {
        connectAndPing();
        assertEquals(2, fragment.isp); // the stand-in's ISP code 1
        // The smart pick and the current PC must be the same object, which shows currentPc was set
        // by the smart pick.
        assertEquals("pc-1", fragment.currentPc.getPoolId());
        assertSame(fragment.smartPc, fragment.currentPc);
        assertEquals("East 1", text(R.id.tv_pc_name));
        assertEquals("8 cores", text(R.id.tv_pc_cpu_value));
        // The ping varies from machine to machine, so the expected delay text reads it back from
        // currentPc.
        assertEquals("延迟：" + fragment.currentPc.getMinPingTime() + "ms", text(R.id.tv_delay));
        assertEquals("当前0人正在排队", text(R.id.tv_queue));
        assertEquals("当前选择：智能选择", text(R.id.tv_current_select));
        // The banner's first child is its ViewPager, with one page for each of the two banners in
        // the server data.
        ViewPager banner = (ViewPager) fragment.banner.getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(fragment.getString(R.string.pc_start), text(R.id.tv_pc_status));

        // start: the PC joins the queue and the button follows the floating window
        GameServer.queueStepMillis = 3000;
        // Clicking start queues the PC; the status text changes once the floating window's state
        // does, and pcBusy turns true.
        fragment.statusButton.performClick();
        waitFor(() -> fragment.getString(R.string.pc_line).equals(text(R.id.tv_pc_status)));
        assertTrue(fragment.pcBusy);
    }

    /** Another user joining and leaving the pool's queue changes the length the page shows. */
    @Test
    public void anotherUserInTheQueueRaisesItsLength() throws Exception {
        connectAndPing();
        assertEquals("当前0人正在排队", text(R.id.tv_queue));
        GameServer.queueStepMillis = 3000;
        // A second raw socket signs in with another user's token, then joins pc-1's queue; the
        // server's queue push raises the page's length to 1.
        try (Socket other = new Socket("127.0.0.1", server.game.port())) {
            other.getOutputStream().write(new MsgDataBean((short) 1, "{\"Token\":\"tk-u2002\"}").parse());
            other.getOutputStream().write(new MsgDataBean((short) 49, "{\"GameID\":0,\"PoolID\":\"pc-1\"}").parse());
            waitFor(() -> "当前1人正在排队".equals(text(R.id.tv_queue)));
        }
        // Closing the socket at the end of the try block takes that user out of the queue, so the
        // length falls back to 0.
        waitFor(() -> "当前0人正在排队".equals(text(R.id.tv_queue)));
    }

    /** Signed out, the page lists the PCs and asks to sign in for their queues. */
    @Test
    public void signedOutListsThePcs() {
        // Blank values sign the user out for this test only, because setUp writes them again
        // before the next test.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "").putString("user_code", "").commit();
        open();
        waitFor(() -> fragment.currentPc != null); // after the measured pings
        assertEquals("East 1", text(R.id.tv_pc_name));
        // Signed out, the queue line shows the sign-in prompt in place of a length.
        assertEquals(fragment.getString(R.string.pc_line_number_without_login), text(R.id.tv_queue));
    }

    /**
     * Builds a bare PCBean with an unknown queue length of -1 and, if given, a ping; a null ping
     * leaves minPingTime unset, and such a PC lands in no tier.
     */
    static PCBean pc(String id, Integer ping) {
        PCBean pc = new PCBean();
        pc.setPoolId(id);
        pc.setQueueLen(-1);
        if (ping != null) pc.setMinPingTime(new BigDecimal(ping));
        return pc;
    }

    /**
     * Reads alternating pool id and length arguments, e.g. queues("a", 5, "c", 0) gives two
     * entries; an odd count throws ArrayIndexOutOfBoundsException, and a wrong type throws
     * ClassCastException.
     */
    static SocketPCQueueModel queues(Object... idAndLen) {
        SocketPCQueueModel model = new SocketPCQueueModel();
        model.mData = new SocketPCQueueModel.SocketPCQueueBeans();
        model.mData.pcQueues = new ArrayList<>();
        for (int i = 0; i < idAndLen.length; i += 2) {
            SocketPCQueueModel.SocketPCQueueBean bean = new SocketPCQueueModel.SocketPCQueueBean();
            bean.poolID = (String) idAndLen[i];
            bean.queueLen = (Integer) idAndLen[i + 1];
            model.mData.pcQueues.add(bean);
        }
        return model;
    }

    /** Only the best ping tier is a candidate; among it, the shortest known queue wins. */
    @Test
    public void smartPickRules() {
        open();
        // Waits only until the page's own classification has run, then swaps in hand-built PCs.
        waitFor(() -> fragment.candidateList != null);
        PCBean lowLong = pc("a", 30), lowShort = pc("b", 50), mid = pc("c", 60), high = pc("d", 200), none = pc("e", null);
        fragment.pcList = Arrays.asList(lowLong, lowShort, mid, high, none);
        // Cleared first so the page's own PCs don't remain in the tiers.
        fragment.pingLowList.clear();
        fragment.pingMidList.clear();
        fragment.pingHighList.clear();
        fragment.candidateList.clear();
        fragment.classifyPcByPing(fragment.pcList);
        // Pings 30 and 50 land in the low tier, 60 in the middle tier and 200 in the high tier,
        // and e, with no ping, lands in none; only the low tier becomes the candidates.
        assertEquals(Arrays.asList(lowLong, lowShort), fragment.candidateList);
        assertEquals(Arrays.asList(mid), fragment.pingMidList);
        assertEquals(Arrays.asList(high), fragment.pingHighList);

        // an unknown queue length (b missing, -1) loses to a known one
        fragment.smartPc = null;
        // a reports 5 and b keeps -1, so a wins; c's 0 doesn't count because c is not a candidate.
        fragment.onEvent(queues("a", 5, "c", 0));
        assertSame(lowLong, fragment.currentPc);
        // Once b reports 2, which is shorter than a's 5, b becomes the current PC.
        fragment.onEvent(queues("b", 2));
        assertSame(lowShort, fragment.currentPc);

        // no low tier: the middle one is the candidate
        fragment.candidateList.clear();
        fragment.pingLowList.clear();
        fragment.pingMidList.clear();
        fragment.pingHighList.clear();
        fragment.pcList = Arrays.asList(mid, high);
        // With only pings 60 and 200 nothing is low, so the middle tier becomes the candidates.
        fragment.classifyPcByPing(fragment.pcList);
        assertEquals(Arrays.asList(mid), fragment.candidateList);
    }

    /** The button follows the floating window's state for a cloud PC (game id 0). */
    @Test
    public void buttonStates() {
        open();
        waitFor(() -> fragment.candidateList != null);
        GameWindowManager window = GameWindowManager.getInstance();
        // The window needs a game whose id is 0 before its status affects this page.
        window.gameBean = new GameBean();
        window.gameBean.gameID = 0;
        // Each pair holds a window status and the text it should produce; only status 0 leaves the
        // PC free, which is what the pcBusy check expects.
        int[][] cases = {{1, R.string.pc_line}, {3, R.string.pc_running}, {5, R.string.restart_ing},
                {2, R.string.wait_enter}, {0, R.string.pc_start}};
        for (int[] c : cases) {
            window.status = c[0];
            fragment.refreshStatus("onEvent");
            assertEquals(fragment.getString(c[1]), text(R.id.tv_pc_status));
            assertEquals(c[0] != 0, fragment.pcBusy);
        }
        window.status = 3;
        // While running, hang-up status 1 shows on_hook in place of the running text; it is set
        // back to 2 so the steps after this see the idle value.
        GameStartPresenter.instance.hangUpStatus = 1;
        fragment.refreshStatus("onEvent");
        assertEquals(fragment.getString(R.string.on_hook), text(R.id.tv_pc_status));
        GameStartPresenter.instance.hangUpStatus = 2;

        // another PC is running: this one can start
        fragment.currentPc = pc("other", 20);
        GameStartPresenter.instance.userStateBean = new SocketUserStateModel.SocketUserStateBean();
        GameStartPresenter.instance.userStateBean.poolId = "pc-1";
        fragment.refreshStatus("onEvent");
        assertFalse(fragment.pcBusy);
        assertEquals(fragment.getString(R.string.pc_start), text(R.id.tv_pc_status));
    }
}
