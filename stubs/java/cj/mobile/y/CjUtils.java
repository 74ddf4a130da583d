/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.y;

import android.os.Message;

import java.util.Map;

import cj.mobile.b.CsjAdHolder;
import cj.mobile.t.AdLogger;

public final class CjUtils {
    private CjUtils() {
    }

    /** The price left after the media's share (mId parts of 10000). */
    public static double deductRate(double whole, int share, int price, double scale) {
        return price * (whole - share) / scale;
    }

    public static void logNotice(String id, String message, String tag) {
        AdLogger.debug(tag, id + message);
    }

    public static void logMessage(String tag, String plat, String message) {
        AdLogger.debug(tag, plat + message);
    }

    public static void logLoad(String plat, String id, String tag) {
        AdLogger.debug(tag, plat + id);
    }

    public static void logError(String plat, String id, String message, String adType) {
        AdLogger.debug(adType + "-error", plat + id + message);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String append(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String buildLoadTag(String plat, String id, String tag, boolean log) {
        String loadTag = plat + id + "-" + tag;
        if (log) {
            AdLogger.debug(tag, plat + id);
        }
        return loadTag;
    }

    /** Marks the ad id as not timed out and gives the message its timeout will carry. */
    public static Message newTimeoutMessage(boolean timedOut, Map<String, Boolean> flags, String id) {
        flags.put(id, timedOut);
        return new Message();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void putCsjHolder(Map<String, CsjAdHolder> holders, String id) {
        holders.put(id, new CsjAdHolder());
    }
}
