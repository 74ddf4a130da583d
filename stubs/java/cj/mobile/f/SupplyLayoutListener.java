/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.f;

import android.view.ViewTreeObserver;

/** Waits for the house ad's first layout, then stops listening. */
public final class SupplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SupplyView supplyView;

    public SupplyLayoutListener(SupplyView supplyView) {
        this.supplyView = supplyView;
    }

    @Override
    public void onGlobalLayout() {
        supplyView.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
