/*
 * Stand-in for the BeiZi ad SDK (an ad service, not served): what a splash ad reports to the app.
 * Only the members the app uses.
 */
package ext.module.ad.tools;

public interface SplashAdCallback {

    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int code);

    void onAdClosed();
}
