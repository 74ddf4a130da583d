package com.calnelor.vfcode.dialog;

/**
 * Stand-in for the slide-check dialog library's result listener (a sign-in check service that
 * can't be had): msg and the check's results, empty when the check failed.
 */
public interface VFIResultsListener {
    void onResultsClick(String msg, String results);
}
