/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.t;

/** What one ad source reports to the loader: filled at a price, or not. */
public interface AdLoadCallback {
    void onSuccess(String plat, String id, int price);

    void onError(String plat, String id);
}
