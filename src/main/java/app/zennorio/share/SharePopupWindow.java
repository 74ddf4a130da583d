/*
 * Full-screen popup that lets the user choose where to share a ShareBean. The constructor
 * initialises the Mob share SDK, inflates the selection layout, fills a four-column grid with a
 * SharePlatformAdapter, and wires the cancel button to DismissClickListener. The adapter's
 * listener points back to this popup, so platform clicks read shareBean and context from here.
 * Those fields must therefore stay set while the popup is shown.
 */
package app.zennorio.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.share.SharePlatformAdapter;
import com.calnelor.cloudpc.R;

import com.mob.MobSDK;

public class SharePopupWindow extends PopupWindow {

    // the related context
    public Context context;

    // the content to share
    public ShareBean shareBean;

    // the display content
    public View contentView;

    // the related adapter
    public SharePlatformAdapter adapter;

    // initialize
    public SharePopupWindow(Context context, ShareBean shareBean) {
        this.context = context;
        this.shareBean = shareBean;
        // The SDK is initialised with the application context before any share can be shown. Later
        // shares are shown with MobSDK.getContext().
        MobSDK.init(context.getApplicationContext(), "");
        // The layout is inflated with no parent, and its size comes from setWidth and setHeight
        // below.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share_select, null);

        // initialize the list to display
        RecyclerView rvPlatformList = (RecyclerView) contentView.findViewById(R.id.rv_platform_list);
        // Lays out four platforms per row, scrolling vertically.
        rvPlatformList.setLayoutManager(new GridLayoutManager(this.context, 4, GridLayoutManager.VERTICAL, false));
        // Inside the constructor the field is still null, so a new adapter is created here. Its
        // ShareAdapterListener lets PlatformItemClickListener find this popup.
        if (adapter == null) {
            adapter = new SharePlatformAdapter();
            adapter.listener = new ShareAdapterListener(this);
        }
        rvPlatformList.setAdapter(adapter);

        // initialize the cancel button
        contentView.findViewById(R.id.cl_cancel).setOnClickListener(new DismissClickListener(this));

        // initialize the popup window
        setContentView(contentView);
        // Matching the parent in both directions makes the popup cover the whole window.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input focus while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.BottomAnimation);
        setBackgroundDrawable(null);
    }

}
