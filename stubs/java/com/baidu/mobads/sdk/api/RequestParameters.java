/*
 * Stand-in for the Baidu ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    public static final class Builder {
        /**
         * Every setter here drops its value.
         */
        public Builder setWidth(float width) {
            return this;
        }

        public Builder setHeight(float height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
