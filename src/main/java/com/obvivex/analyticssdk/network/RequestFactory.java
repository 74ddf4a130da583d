/*
 * Builds the request object for a type code, and callers cast the Object result. Any other code, 2
 * and 3 included, returns null.
 */
package com.obvivex.analyticssdk.network;

import android.content.Context;

/**
 * 0: device report, 1: packet upload, 4: host registration.
 */
public class RequestFactory {
    public static Object create(Context context, int type) {
        switch (type) {
            case 0:
                return new InitReport(context);
            case 1:
                return new ConfigReport(context);
            case 4:
                return new HostSignReport(context);
            default:
                return null;
        }
    }
}
