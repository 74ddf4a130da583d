/*
 * Replacement for a cj.mobile ad SDK listener (not served) that CJSplash needs. The ad network's
 * stand-in never fills, so nothing reaches it: the holder's timeout reports the source unfilled.
 */
package cj.mobile.b;

import android.view.ViewGroup;

public final class QmShowListener implements com.hailiang.advlib.core.IMultiAdObject.ADEventListener {
    public QmShowListener(QmAdHolder holder, ViewGroup container) {
    }
}
