package com.obvivex.analyticssdk;

/**
 * Called once the app list is loaded during SDK start; it can be passed wherever a
 * CompleteListener is taken.
 */
public interface InitCompleteListener extends CompleteListener {
}
