/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class GdtAdHolder extends AdHolder {
    public com.qq.e.ads.splash.SplashAD splashAd;

    public void sendLoss(int winnerPrice, boolean winnerBidding, String winnerPlat) {
        sendLoss(winnerPrice, winnerPlat);
    }

    public GdtAdHolder() {
        super("gdt");
    }
}
