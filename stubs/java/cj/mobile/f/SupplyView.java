/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.f;

import android.view.View;

/** The SDK's house ad view. */
public final class SupplyView {
    public View view;
}
