/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.jd.ad.sdk.dl.model;

/** An ad request's slot; built from a_2 (a id, b/c width/height in dp, d skip seconds, f tolerated seconds, g hide close). */
public class JADSlot {
    private final String slotId;

    public JADSlot(a_2 builder) {
        this.slotId = builder.a;
    }

    public String getSlotID() {
        return slotId;
    }

    public void setRequestId(String requestId) {
    }

    public void setLoadTime(long time) {
    }

    public void setAdType(int type) {
    }

    public void setDisplayScene(int scene) {
    }

    public void setFromNativeAd(boolean fromNative) {
    }

    public void setAdDataRequestSourceType(int type) {
    }

    public static class a_2 {
        public String a;
        public float b, c, f;
        public int d;
        public boolean g;
    }
}
