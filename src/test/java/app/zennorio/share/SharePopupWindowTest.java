/*
 * Drives SharePopupWindow under Robolectric. show builds the popup for a sample ShareBean,
 * attaches it to the activity's decor view and runs the main looper. click lays out the platform
 * list so that its item views exist, then taps one. The tests check two outcomes of a tap. If the
 * client is installed, an ACTION_SEND intent goes to its package. If it is missing, a toast
 * appears and nothing starts. Either way the popup closes.
 */
package app.zennorio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {

    private SharePopupWindow show(Activity activity) {
        ShareBean bean = new ShareBean();
        bean.shareTitle = "Invite";
        bean.shareDes = "Play with me";
        bean.shareUrl = "http://127.0.0.1/invite";
        SharePopupWindow popup = new SharePopupWindow(activity, bean);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling runs the work the popup posted, so its views are ready before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static void click(SharePopupWindow popup, int position) {
        RecyclerView list = popup.contentView.findViewById(R.id.rv_platform_list);
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null and the click would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsThePlatformsAndSharesToTheInstalledClient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package under the first platform's name makes the package manager report
        // that client as installed; the second test leaves it out.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        SharePopupWindow popup = show(activity);
        RecyclerView list = popup.contentView.findViewById(R.id.rv_platform_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // Two platforms are listed: position 1's label is checked, and position 0 is the one
        // tapped.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_platform_name);
        assertEquals("QQ好友", name.getText().toString());

        click(popup, 0);
        // getNextStartedActivity removes and returns the intent the tap started; its package ties
        // the share to that one client.
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/invite"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aMissingClientIsToldAndNothingIsSent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePopupWindow popup = show(activity);
        click(popup, 0);
        assertEquals("微信启动失败", ShadowToast.getTextOfLatestToast());
        // With no client installed the tap starts nothing, so the queue of started activities is
        // empty.
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
        assertFalse(popup.isShowing());
    }
}
