/*
 * Stand-in for the Hailiang (AiClk) ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.hailiang.advlib.core;

public final class AdRequestParam {

    /**
     * Declares no callbacks here.
     */
    public interface ADLoadListener {
    }

    public static final class Builder {
        /**
         * Each builder call drops its value.
         */
        public Builder adslotID(String id) {
            return this;
        }

        public Builder adType(int type) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam();
        }
    }
}
