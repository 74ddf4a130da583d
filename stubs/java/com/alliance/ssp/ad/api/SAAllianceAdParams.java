/*
 * Stand-in for the SAAlliance ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    /**
     * Every setter ignores its value.
     */
    public void setImageAcceptedWidth(int width) {
    }

    public void setImageAcceptedHeight(int height) {
    }

    public void setExpressViewAcceptedWidth(float width) {
    }

    public void setExpressViewAcceptedHeight(float height) {
    }

    public void setPosId(String posId) {
    }
}
