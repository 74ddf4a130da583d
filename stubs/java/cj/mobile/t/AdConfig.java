/*
 * Replacement for the cj.mobile ad SDK's settings (not served). The SDK's own start-up, which
 * would set these, is not in the app: the SDK counts as started, with BeiZi ("as") the one ad
 * network it loads (its stand-in is in stubs/java/com/beizi); the other networks count as not set
 * up and are skipped. host is where the ad configuration is asked for: this machine unless set.
 */
package cj.mobile.t;

import android.content.Context;

import java.util.UUID;

import cj.mobile.i.CacheUtil;

public final class AdConfig {
    public static String host = "http://127.0.0.1/";
    public static boolean initialized = true;
    public static String appKey = "";
    public static boolean asInit = true;
    public static boolean csjInit, gdtInit, ksInit, sigInit, bdInit, qmInit, ytInit, jdInit, tkInit, zyInit;
    public static int simCardState = 1;
    public static String ksConfig = "";
    public static Object asConfig;
    public static String bdAppSid = "";

    private AdConfig() {
    }

    public static String createRequestId() {
        return UUID.randomUUID().toString();
    }

    /** Keeps the last winner of an ad place (network and price), as later requests pass it on. */
    public static void recordWinner(Context context, String advertId, String plat, int price) {
        CacheUtil.putString(context, "win" + advertId, plat + "|" + price);
    }
}
