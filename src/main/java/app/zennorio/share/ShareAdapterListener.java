package app.zennorio.share;

import com.calnelor.zennorio.share.SharePlatformAdapter;

public class ShareAdapterListener implements SharePlatformAdapter.PlatformClickListener {

    // the popup that owns the adapter
    public final SharePopupWindow popup;

    // initialize
    public ShareAdapterListener(SharePopupWindow popup) {
        this.popup = popup;
    }

}
