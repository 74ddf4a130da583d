/*
 * Single no-argument callback; InitCompleteListener extends it.
 */
package com.obvivex.analyticssdk;

/**
 * Called once a background job, such as loading the installed-app list, has finished.
 */
public interface CompleteListener {
    void onComplete();
}
