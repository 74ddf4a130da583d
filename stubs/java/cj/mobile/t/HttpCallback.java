/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.t;

import java.io.IOException;

public interface HttpCallback {
    void onSuccess(String body);

    void onFailure(IOException e);
}
