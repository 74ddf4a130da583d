/*
 * Checks the message centre's counts and its service and platform lists against the local
 * ApiServer. The test class subscribes to EventBus for PointHolder posts and collects them in
 * posted, but registers only around the click that should post one. AppUtils.mDeviceType is
 * process-wide, so tearDown puts it back to 0.
 */
package com.calnelor.zennorio.message;

import static org.junit.Assert.assertEquals;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;

import app.model.PointHolder;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The message centre and its lists against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    ApiServer server;
    /**
     * Filled by onCount on the posting thread and read once await sees it non-empty.
     */
    final List<PointHolder> posted = new ArrayList<>();

    /**
     * EventBus finds this method by its annotation once the test registers, and calls it for every
     * PointHolder posted.
     */
    @Subscribe
    public void onCount(PointHolder point) {
        posted.add(point);
    }

    @Before
    public void setUp() {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        AppUtils.mDeviceType = 0;
        server.stop();
    }

    @Test
    public void centreShowsCountsAndMarksACatalogueRead() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The counts arrive asynchronously, so the views are checked only after messageCenterBean
        // is set.
        await(() -> activity.messageCenterBean != null);
        assertEquals("1", activity.platformCountText.getText().toString());
        assertEquals("Welcome", activity.serviceMessageText.getText().toString());
        // Registered after the first load, so only the post caused by the click is collected.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.id_platform_layout).performClick();
        // The platform row starts an activity that carries the platform fragment's class name in
        // the FRAGMENT_NAME extra.
        assertEquals(PlatformMessageFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getStringExtra(com.calnelor.zennorio.FragmentContainerActivity.FRAGMENT_NAME));
        await(() -> !posted.isEmpty());
        EventBus.getDefault().unregister(this);
        // Opening the catalogue marks it read: the badge is hidden and one PointHolder is posted.
        assertEquals(View.GONE, activity.platformCountText.getVisibility());
        assertEquals(-1, posted.get(0).x);
        assertEquals(102, posted.get(0).y);
        // A second activity loads the counts again from the server, so the read must have been
        // stored there: the platform count is 0 and the service count stays 1.
        MessageCenterActivity again = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> again.messageCenterBean != null);
        assertEquals(0, again.messageCenterBean.platformCount);
        assertEquals(1, again.messageCenterBean.serviceCount);
    }

    @Test
    public void countRulesAndDeviceTypeHideRows() {
        // Device type 1 hides the service and social rows but keeps the platform row.
        AppUtils.mDeviceType = 1;
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.id_service_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_social_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_platform_layout).getVisibility());
        TextView badge = activity.platformCountText;
        // setCountText caps the badge: 100 shows 99+ while 99 shows as it is, so the cap begins
        // above 99.
        activity.setCountText(100, badge);
        assertEquals("99+", badge.getText().toString());
        activity.setCountText(99, badge);
        assertEquals("99", badge.getText().toString());
    }

    @Test
    public void serviceListLoadsFromTheStandIn() throws Exception {
        ServiceMessageFragment fragment = open(new ServiceMessageFragment());
        await(() -> fragment.presenter.adapter.getItemCount() > 0);
        RecyclerView list = fragment.presenter.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ServiceMessageHolder holder = (ServiceMessageHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Your account is ready", holder.contentText.getText().toString());
    }

    @Test
    public void platformMessageOpensItsArticle() throws Exception {
        PlatformMessageFragment fragment = open(new PlatformMessageFragment());
        await(() -> fragment.presenter.adapter.getItemCount() > 1);
        RecyclerView list = fragment.presenter.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Tapping the first platform message opens the web view with the article's URL taken from
        // the server data.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/7", next.getStringExtra("params_url"));
    }

    @Test
    public void emptyListShowsNoMessage() throws Exception {
        // Removing the only service message leaves the list empty, so the presenter's custom
        // container shows the no_message reminder in place of rows.
        server.data.getAsJsonObject("messages").getAsJsonArray("svr").remove(0);
        ServiceMessageFragment fragment = open(new ServiceMessageFragment());
        await(() -> fragment.presenter.customContainer.getChildCount() > 0);
        TextView remind = fragment.presenter.customContainer.findViewById(R.id.tv_remind);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_message), remind.getText().toString());
    }
}
