/*
 * Keeps process-wide long values keyed by string in a single enum instance. The map is created on
 * the first set, and a missing key or an absent map both read as 0.
 */
package com.calnelor.zennorio.util;

import java.util.HashMap;
import java.util.Map;

public enum StampHelper {

    INSTANCE;

    public Map<String, Long> stampMap;

    public final String SIGN_UP = "sign_up";

    public long getStamp(String key) {

        return stampMap == null ? 0l : (stampMap.get(key) != null ? stampMap.get(key) : 0l);
    }

    public void setStampForNextRequest(String key, long stamp) {
        if (stampMap == null) {
            stampMap = new HashMap<>();
        }
        stampMap.put(key, stamp);
    }

}
