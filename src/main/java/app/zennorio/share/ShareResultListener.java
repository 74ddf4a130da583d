package app.zennorio.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Listener for a QQ share attempt that closes the share popup on cancel, completion or error
 * alike. The platform, action code and result map are not read.
 */
public class ShareResultListener implements PlatformActionListener {

    // the popup to close
    public final SharePopupWindow popup;

    // initialize
    public ShareResultListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    /**
     * Each of the three outcomes dismisses the same popup, so the outcome does not change what
     * happens.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        popup.dismiss();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        popup.dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        popup.dismiss();
    }

}
